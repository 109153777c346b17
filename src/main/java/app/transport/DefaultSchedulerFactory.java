/*
 * Builds DefaultScheduler instances for dependency injection. The factory keeps five sources, one
 * for each constructor argument. get resolves each source again on every call and passes the
 * results to newInstance, so two calls may give schedulers that hold different dependencies if the
 * sources return different objects. The static create and newInstance let callers build the
 * factory, or a scheduler directly, without an existing factory.
 */
package app.transport;

import app.backends.BackendRegistry;
import app.eventstore.EventStore;
import app.inject.InstanceSource;
import app.injectutil.InstanceFactory;
import app.scheduling.Uploader;

import java.util.concurrent.Executor;

import app.callback.Runner;

public final class DefaultSchedulerFactory implements InstanceFactory<DefaultScheduler> {
    private final InstanceSource<Executor> executorProvider;

    private final InstanceSource<BackendRegistry> registryProvider;

    private final InstanceSource<Uploader> uploaderProvider;

    private final InstanceSource<EventStore> eventStoreProvider;

    private final InstanceSource<Runner> guardProvider;

    public DefaultSchedulerFactory(InstanceSource<Executor> executorProvider,
                                   InstanceSource<BackendRegistry> registryProvider,
                                   InstanceSource<Uploader> uploaderProvider,
                                   InstanceSource<EventStore> eventStoreProvider,
                                   InstanceSource<Runner> guardProvider) {
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.uploaderProvider = uploaderProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public DefaultScheduler get() {
        // Sources are read in constructor order: executor, registry, uploader, event store, guard.
        // None of the results is checked for null here.
        return newInstance(executorProvider.get(), registryProvider.get(), uploaderProvider.get(), eventStoreProvider.get(), guardProvider.get());
    }

    public static DefaultSchedulerFactory create(InstanceSource<Executor> executorProvider,
                                                 InstanceSource<BackendRegistry> registryProvider,
                                                 InstanceSource<Uploader> uploaderProvider,
                                                 InstanceSource<EventStore> eventStoreProvider,
                                                 InstanceSource<Runner> guardProvider) {
        return new DefaultSchedulerFactory(executorProvider, registryProvider, uploaderProvider, eventStoreProvider, guardProvider);
    }

    /**
     * Builds a scheduler straight from dependencies that are already resolved, bypassing the
     * sources.
     */
    public static DefaultScheduler newInstance(Executor executor, BackendRegistry registry,
                                               Uploader uploader, EventStore eventStore, Runner guard) {
        return new DefaultScheduler(executor, registry, uploader, eventStore, guard);
    }
}
