/*
 * Supplies a Clock to dependency injection. get reads the current TransportConfig from the stored
 * source on every call and passes it to provideClock.
 */
package app.transport;

import app.inject.InstanceSource;
import app.injectutil.Checks;
import app.injectutil.InstanceFactory;
import app.scheduling.Clock;
import app.settings.TransportConfig;

public final class ClockFactory implements InstanceFactory<Clock> {
    private final InstanceSource<TransportConfig> configProvider;

    public ClockFactory(InstanceSource<TransportConfig> configProvider) {
        this.configProvider = configProvider;
    }

    @Override
    public Clock get() {
        return provideClock(configProvider.get());
    }

    public static ClockFactory create(InstanceSource<TransportConfig> configProvider) {
        return new ClockFactory(configProvider);
    }

    public static Clock provideClock(TransportConfig config) {
        // The Clock comes from ClockModule and passes through the null check, with this message,
        // before it is returned.
        return (Clock) Checks.checkNotNull(ClockModule.provideClock(config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
