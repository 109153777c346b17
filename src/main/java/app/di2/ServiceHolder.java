/*
 * A ServiceSource holding an AppConfig and a DatabaseProvider, plus a Lazy made from a
 * ServiceFactory that is given this holder. cachedService is volatile, so a write from one thread
 * is seen by others.
 */
package app.di2;

import app.clipsync.DatabaseProvider;
import app.config.settings.SettingsSnapshot;
import app.data.AppConfig;
import app.repository.Repository;
import hc.Lazy;
import hc.LazyKt;

public final class ServiceHolder implements ServiceSource {

    public final AppConfig config;
    public final DatabaseProvider settings;
    public volatile Repository cachedService;
    public final Lazy lazyService;

    public ServiceHolder(AppConfig config, DatabaseProvider settings, SettingsSnapshot settingsSnapshot) {
        this.config = config;
        this.settings = settings;
        this.lazyService = LazyKt.b(new ServiceFactory(this));
    }
}
