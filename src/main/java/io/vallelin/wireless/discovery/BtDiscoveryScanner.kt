/*
 * Turns Bluetooth discovery broadcasts into a stream of BluetoothScanData. init passes the scanner
 * to onReady from the helper's success callback. Each subscription can start discovery, then
 * registers a receiver for found devices on the application context. The action given to the
 * emitter tears down both.
 */
package io.vallelin.wireless.discovery

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.util.Log

import io.b.n as Observable
import io.b.b.d as Disposables
import io.b.d.a as Action
import io.vallelin.wireless.ble.BluetoothStateAndProfileHelper
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.scanning.ScannerRequest
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.utils.extractBluetoothScanData
import io.vallelin.wireless.utils.tryCatchOnError
import io.vallelin.wireless.utils.tryOnNext

import org.b.a.a as doAsync

open class BtDiscoveryScanner(
        context: Context,
        val stateAndProfileHelper: BluetoothStateAndProfileHelper =
                BluetoothStateAndProfileHelper(context)
) {

    /**
     * Registering and unregistering both go through this context, not the caller's.
     */
    private val appContext: Context = context.applicationContext
    val TAG = "BtDiscoveryScanner"

    /**
     * If the helper reports a null adapter, the error is only logged and onReady is not called
     * from that path.
     */
    fun init(onReady: (BtDiscoveryScanner) -> Unit) {
        stateAndProfileHelper.init(
                BluetoothAdapter.getDefaultAdapter(),
                onInitSuccess = {
                    onReady(this)
                },
                onInitBtAdapterNull = {
                    Log.e(TAG, "", it)
                }
        )
    }

    open fun observeBtDiscoveryScanData(scannerRequest: ScannerRequest): Observable<BluetoothScanData> {
        return Observable.create { emitter ->

            if (scannerRequest.startScan) {
                // Any throw while starting discovery ends the stream with that error, and the
                // receiver is not registered.
                try
                {
                    val btAdapter = BluetoothAdapter.getDefaultAdapter()
                    // A false return from startDiscovery ends the stream with an error before any
                    // receiver is registered. A null adapter skips this check and goes on to
                    // register.
                    if ((btAdapter != null) && !btAdapter.startDiscovery()) {
                        emitter.tryCatchOnError(Throwable("BtAdapter is not enabled or is null."))
                        return@create
                    }
                }
                catch (e: Throwable) {
                    emitter.tryCatchOnError(e)
                    return@create
                }
            }


            val receiver = object: BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    // Each broadcast is handled inside the doAsync block. Other actions, and
                    // intents that yield no data or no device, emit nothing.
                    doAsync {
                        if (intent.action == BluetoothDevice.ACTION_FOUND) {

                            val data = intent.extractBluetoothScanData(WirelessState.DISCOVERED)
                            val device = data?.device

                            if (data != null && device != null) {
                                emitter.tryOnNext(
                                    if (scannerRequest.includeState) {
                                        // With includeState, the helper's result is emitted in
                                        // place of the raw discovered data.
                                        stateAndProfileHelper.addStateAndProfiles(data, device)
                                    } else
                                        data
                                )
                            }
                        }
                    }
                }
            }

            appContext.registerReceiver(receiver, IntentFilter(BluetoothDevice.ACTION_FOUND))
            // Unregisters the receiver and cancels discovery on the current default adapter, even
            // when this request did not start it.
            emitter.a(Disposables.a(Action {
                appContext.unregisterReceiver(receiver)
                BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery()
            }))
        }
    }

}
