/*
 * Builds the app's AppContainer from the context, new cell, network and wifi providers and the
 * passed services, and keeps it in database. When preloadJobs is true it also launches a
 * StartLoaderCoroutine on the primary service.
 */
package app.convert.model;

import android.content.Context;

import app.db3.WifiInfoProvider;
import app.di.AppContainer;
import app.di.ServiceLocator;
import app.measure.EventManager;
import app.media.AlignmentInfo;
import app.network.monitor.CellInfoProvider;
import app.storage2.AppServices;

public final class ScanRepository {
    public final AppContainer database;

    public ScanRepository(final Context context, final AlignmentInfo alignmentInfo, final AppServices appServices, final boolean debug, final uc.a_2 directoryChooserDialog, final boolean preloadJobs, final EventManager eventManager) {
        final CellInfoProvider cellInfoProvider = new CellInfoProvider(context);
        final NetworkMonitor networkMonitor = new NetworkMonitor(context);
        final WifiInfoProvider wifiInfoProvider = new WifiInfoProvider(context);

        // The container is created before the preloadJobs check, so it exists whichever path the
        // constructor takes.
        database = new AppContainer(context, alignmentInfo, debug, appServices, cellInfoProvider, networkMonitor, wifiInfoProvider, directoryChooserDialog, eventManager);

        // The primary service is looked up even when nothing is launched.
        final k3.d_2 coroutineScope = ServiceLocator.getPrimaryService();

        // With preloadJobs false the constructor returns here, and the loader coroutine never
        // starts.
        if (!preloadJobs) {
            return;
        }
        k3.d_2.c(coroutineScope, null, new StartLoaderCoroutine(this, null), 3);
    }
}
