/*
 * Wires up the wireless scanning graph: each scanner, observer and status updater is built lazily
 * from the application context and handed to a repository that wraps it, so every repository
 * shares one underlying source. One module instance is kept per process and returned by get.
 */
package io.vallelin.wireless.module

import android.content.Context
import io.vallelin.wireless.ble.BleScanner
import io.vallelin.wireless.discovery.BtDiscoveryScanner
import io.vallelin.wireless.scanning.BleRepository
import io.vallelin.wireless.scanning.BtDiscoveryRepository
import io.vallelin.wireless.scanning.BtStatusRepository
import io.vallelin.wireless.scanning.WifiRepository
import io.vallelin.wireless.scheduler.BaseSchedulerProvider
import io.vallelin.wireless.scheduler.SchedulerProvider
import io.vallelin.wireless.status.BluetoothStatusUpdater
import io.vallelin.wireless.wifi.WifiObserver
import java.util.concurrent.ThreadPoolExecutor

class AppModule(context: Context, val threadPoolExecutor: ThreadPoolExecutor) {

    /**
     * Keeping only the application context avoids holding an Activity for the life of the shared
     * instance.
     */
    val appContext: Context = context.applicationContext

    val bleScanner by lazy { BleScanner(appContext) }
    val bleRepository by lazy { BleRepository(bleScanner) }

    /**
     * Wifi
     */
    val wifiObserver by lazy { WifiObserver(appContext) }
    val wifiRepository by lazy { WifiRepository(wifiObserver) }

    /**
     * Bt Discovery
     */
    val btDiscoveryScanner by lazy { BtDiscoveryScanner(appContext) }
    val btDiscoveryRepository by lazy { BtDiscoveryRepository(btDiscoveryScanner) }
    val schedulerProvider: BaseSchedulerProvider by lazy { SchedulerProvider() }

    /**
     * Bluetooth Status
     */
    val btStatusUpdater by lazy { BluetoothStatusUpdater(appContext, threadPoolExecutor) }
    val btStatusRepository by lazy { BtStatusRepository(btStatusUpdater) }

    companion object {

        @Volatile
        private var instance: AppModule? = null

        @JvmStatic
        @Synchronized
        fun get(context: Context, threadPoolExecutor: ThreadPoolExecutor): AppModule {

            // Only the first call constructs the module; later calls return it and ignore their
            // context and executor arguments.
            if (instance == null) {
                synchronized(AppModule::class.java) {
                    if (instance == null) {
                        instance = AppModule(context, threadPoolExecutor)
                    }
                }
            }

            return instance as AppModule
        }

    }

}
