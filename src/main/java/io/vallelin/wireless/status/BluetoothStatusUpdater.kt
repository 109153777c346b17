/*
 * Turns Bluetooth broadcasts for the given actions (ACL connect and disconnect by default) into an
 * Observable of BluetoothStatus. Each subscription checks the adapter, registers its own receiver
 * on the application context and hands every broadcast to the thread pool, where the intent is
 * parsed and emitted. Disposing the subscription unregisters that receiver.
 */
package io.vallelin.wireless.status

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log
import io.reactivex.Observable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.vallelin.utils.bt.BluetoothUtils
import io.vallelin.wireless.utils.callAndExec
import io.vallelin.wireless.utils.tryOnNext
import java.util.concurrent.ThreadPoolExecutor

/**
 * An updater for Bluetooth connection status changes.
 *
 * @param [threadPoolExecutor] Executor on which received broadcasts are handled.
 */
open class BluetoothStatusUpdater constructor
(context: Context, val threadPoolExecutor: ThreadPoolExecutor,
 val actions: List<String> = listOf(BluetoothDevice.ACTION_ACL_CONNECTED,
                                    BluetoothDevice.ACTION_ACL_DISCONNECTED)) {

    internal val TAG = "BluetoothStatusUpdater"

    // Registration and unregistration both go through this one context, whichever context the
    // caller passed in.
    val appContext: Context = context.applicationContext

    // Returns null when the intent has no device extra; otherwise the status takes the intent's
    // action, and an RSSI of -90 when the extra is missing.
    fun getBluetoothStatusFromIntent(intent: Intent): BluetoothStatus? {
        val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)
        if (bluetoothDevice != null) {
            val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, -90).toInt()
            return BluetoothStatus(bluetoothDevice, intent.action, rssi)
        }
        return null
    }

    /**
     * Observe Bluetooth Status changes.
     */
    open fun observeBluetoothStatus(): Observable<BluetoothStatus> {

        // If the adapter is off or absent, the stream errors at once and no receiver is
        // registered.
        return Observable.create { emitter ->

            if (BluetoothUtils.isNotEnabled()) {

                emitter.onError(Throwable("BtAdapter is not enabled or is null."))

            } else {

                val receiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        // onReceive only queues work, so filtering, parsing and emission all run
                        // on pool threads rather than the broadcast thread.
                        threadPoolExecutor.callAndExec {
                            if (intent.action in actions) {
                                getBluetoothStatusFromIntent(intent)?.let { bluetoothStatus: BluetoothStatus ->
                                    emitter.tryOnNext(bluetoothStatus)
                                } ?: Log.w(TAG, "bluetoothDevice was null")
                            }
                        }
                    }
                }

                val intentFilter = IntentFilter()
                for (action in actions) {
                    intentFilter.addAction(action)
                }

                appContext.registerReceiver(receiver, intentFilter)

                // Disposal unregisters this subscription's receiver, so no later broadcast reaches
                // a disposed emitter.
                emitter.setDisposable(Disposables.fromAction(Action {
                    appContext.unregisterReceiver(receiver)
                }))
            }
        }
    }
}
