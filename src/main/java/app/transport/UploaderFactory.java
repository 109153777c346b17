/*
 * Supplies an Uploader to dependency injection from four sources: the Android context, the event
 * store, the clock and the transport config. get resolves all four on each call and hands them to
 * provideUploader, which delegates construction to AskedInsertOrReplaceAdapter.
 */
package app.transport;

import android.content.Context;

import app.eventstore.EventStore;
import app.inject.InstanceSource;
import app.injectutil.Checks;
import app.injectutil.InstanceFactory;
import app.scheduling.Clock;
import app.scheduling.Uploader;
import app.settings.TransportConfig;

public final class UploaderFactory implements InstanceFactory<Uploader> {
    private final InstanceSource<Context> contextProvider;

    private final InstanceSource<EventStore> eventStoreProvider;

    private final InstanceSource<Clock> clockProvider;

    private final InstanceSource<TransportConfig> configProvider;

    public UploaderFactory(
            InstanceSource<Context> contextProvider,
            InstanceSource<EventStore> eventStoreProvider,
            InstanceSource<Clock> clockProvider,
            InstanceSource<TransportConfig> configProvider) {
        this.contextProvider = contextProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.clockProvider = clockProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Uploader get() {
        // Each call resolves fresh values, so whether the same Uploader comes back depends on the
        // sources and the adapter, not on this class.
        return provideUploader(contextProvider.get(), eventStoreProvider.get(), clockProvider.get(), configProvider.get());
    }

    public static UploaderFactory create(InstanceSource<Context> contextProvider,
                                         InstanceSource<EventStore> eventStoreProvider,
                                         InstanceSource<Clock> clockProvider,
                                         InstanceSource<TransportConfig> configProvider) {
        return new UploaderFactory(contextProvider, eventStoreProvider, clockProvider, configProvider);
    }

    public static Uploader provideUploader(Context context, EventStore eventStore,
                                      Clock clock, TransportConfig config) {
        // The adapter's result passes through the null check, with this message, before it is
        // returned.
        return (Uploader) Checks.checkNotNull(AskedInsertOrReplaceAdapter.provideUploader(context, eventStore, clock, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
