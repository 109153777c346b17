/*
 * Holds the app-wide dependencies that the caller passes in and builds a CacheStore sized from the
 * entity's limits. Construction then hooks into the primary service's CoroutineScope: a
 * StopLocationTask is registered to run on its completion, and a CacheSyncCoroutine is launched on
 * it. Both tasks receive this object, so they read its fields.
 */
package app.data;

import android.content.Context;
import app.clipsync.AppConfigImpl;
import app.clipsync.AudioCodecFactory;
import app.clipsync.DatabaseProvider;
import app.coroutine.CoroutineScope;
import app.di.ServiceLocator;
import app.di2.ServiceHolder;
import app.di2.ServiceSource;
import app.entity.AskedEntity;
import app.sync3.SyncController;
import app.upload.db.UploadSource;
import app.wiring.holders.WorkInfoHolder;
import coroutine.CacheStore;
import hc.Lazy;
import hc.LazyKt;

public final class AppComponents {
    public final SyncController syncController;
    public final AudioCodecFactory codecFactory;
    public final DatabaseProvider databaseProvider;
    public final CacheStore cacheStore;
    public final ServiceSource serviceSource;
    public final AppConfig config;
    public final Lazy settingsHolder;
    public final AskedEntity entity;
    public final UploadSource uploadSource;

    public AppComponents(AskedEntity scope, ServiceHolder repository, SyncController configData, AppConfig configData2, AudioCodecFactory dbProvider, UploadSource resultDb, DatabaseProvider databaseProvider, Context context) {
        this.entity = scope;
        this.config = configData2;
        this.databaseProvider = databaseProvider;
        this.syncController = configData;
        this.codecFactory = dbProvider;
        this.serviceSource = repository;
        this.uploadSource = resultDb;
        // The cache gets half of the reported size
        this.cacheStore = new CacheStore(context, scope.getLimits().getMaxSize() / 2, new WorkInfoHolder(((AppConfigImpl) configData2).getSettings()));
        // SettingsFactory receives this object; settingsHolder is a Lazy built from it.
        this.settingsHolder = LazyKt.b(new SettingsFactory(this));
        CoroutineScope primaryService = ServiceLocator.getPrimaryService();
        // These two steps come last because both tasks capture this, so every field is already
        // assigned when they can run.
        primaryService.onCompletion(new StopLocationTask(this));
        CoroutineScope.launch(primaryService, null, new CacheSyncCoroutine(this, null), 3);
    }
}
