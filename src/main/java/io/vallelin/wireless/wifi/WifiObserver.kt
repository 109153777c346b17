/*
 * Turns Wi-Fi scan-result broadcasts into an RxJava stream of WifiScanData. Each subscription
 * registers its own receiver on the application context, runs an optional start action, and
 * unregisters the receiver when disposed. On each matching broadcast, the manager's current scan
 * results are converted and emitted one by one off the main thread. With no WifiManager, nothing
 * is emitted.
 */
package io.vallelin.wireless.wifi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.vallelin.wireless.utils.WifiUtils
import io.vallelin.wireless.utils.convert
import io.vallelin.wireless.utils.tryOnNext
import org.jetbrains.anko.doAsync

open class WifiObserver(context: Context,
                        val wifiManager: WifiManager? = WifiUtils.provideWifiManager(context),
                        val scanResultsAvailableAction: String = WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) {

    private val appContext: Context = context.applicationContext

    open fun observeWifiScanDataAndStartScan(disableUserInterface: Boolean = false):
            Observable<WifiScanData> {

        return observeWifiScanData(actionAfterCreate = {
            wifiManager?.startScan()
        })
    }

    open fun observeWifiScanData(disableUserInterface: Boolean = false, actionAfterCreate: () -> Unit = {})
            : Observable<WifiScanData> {

        val observable = Observable.create<WifiScanData> { emitter ->

            val broadcastReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Reading and converting the results runs on Anko's background executor
                    // instead of in onReceive on the main thread, so emissions arrive on that
                    // background thread.
                    doAsync {
                        if (intent.action == scanResultsAvailableAction) {

                            wifiManager?.let { wifiManager ->
                                wifiManager.scanResults.forEach {
                                    val scanData = it.convert(wifiManager)
                                    emitter.tryOnNext(scanData)
                                }
                            }
                        }
                    }
                }
            }

            appContext.registerReceiver(broadcastReceiver, IntentFilter(scanResultsAvailableAction))
            emitter.setDisposable(Disposables.fromAction { appContext.unregisterReceiver(broadcastReceiver) })
            // This runs after registration, so a scan it starts cannot finish before the receiver
            // is listening.
            actionAfterCreate()
        }
        return observable
    }
}
