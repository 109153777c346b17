/*
 * Schedules an event for delivery off the caller's thread. schedule hands the work to the
 * executor. The task looks up the backend named by the transport context, lets that backend
 * decorate the event, then persists it and asks the uploader to schedule an upload, all inside the
 * guard runner. The callback gets null after success, or the exception that stopped the work.
 */
package app.transport;

import app.api.ScheduleCallback;
import app.backends.Backend;
import app.backends.BackendRegistry;
import app.callback.Runner;
import app.eventstore.EventStore;
import app.runtime.Event;
import app.runtime.TransportContext;
import app.runtime.TransportRuntime;
import app.scheduling.Uploader;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public class DefaultScheduler implements Scheduler {
    /**
     * Logs under the TransportRuntime class name rather than this class's own.
     */
    private static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    private final Executor executor;
    private final BackendRegistry backendRegistry;
    private final Uploader uploader;
    private final EventStore eventStore;
    private final Runner guard;

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            Uploader uploader,
            EventStore eventStore,
            Runner guard
    ) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.uploader = uploader;
        this.eventStore = eventStore;
        this.guard = guard;
    }

    @Override
    public void schedule(final TransportContext transportContext, final Event event, final ScheduleCallback callback) {
        executor.execute(() -> {
            try {
                Backend backend = backendRegistry.get(transportContext.getBackendName());
                // An unknown backend name goes to the callback as an IllegalArgumentException
                // instead of being thrown, and nothing is persisted or uploaded.
                if (backend == null) {
                    String error = String.format("Transport backend '%s' is not registered",
                            transportContext.getBackendName());
                    logger.warning(error);
                    callback.onSchedule(new IllegalArgumentException(error));
                    return;
                }
                final Event eventToDeliver;

                eventToDeliver = backend.decorate(event);
                // Storing the event comes before the upload request, both within one guarded call.
                // The lambda returns null only because runGuarded takes a value-returning action.
                guard.runGuarded(
                        () -> {
                            eventStore.persist(transportContext, eventToDeliver);
                            uploader.schedule(transportContext, 1);
                            return null;
                        });
                callback.onSchedule(null);
            } catch (Exception ex) {
                logger.warning("Error scheduling event " + ex.getMessage());
                callback.onSchedule(ex);
            }
        });
    }
}
