/*
 * Classifies a scanned Bluetooth device by its bond and connection state and attaches that state,
 * with the related profile, to its BluetoothScanData. init requests a proxy for each non-GATT
 * profile, and profileListener stores each proxy as it connects and emits a new value on
 * readyObservable. The helper becomes ready when an emitted value equals the number of proxy
 * requests the adapter accepted. addStateAndProfiles then looks the device up in devicesCache by
 * address. A missing or stale entry triggers a refresh that queries GATT connections through
 * BluetoothManager and every stored proxy for connected and disconnected devices.
 */
package io.vallelin.wireless.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.util.Log
import java.util.Collections

import io.b.d.f
import io.b.k.a_2
import io.vallelin.wireless.bt.BluetoothScanData
import io.vallelin.wireless.status.WirelessState
import io.vallelin.wireless.utils.AndroidApiUtils
import io.vallelin.wireless.utils.BluetoothUtils

@Suppress("WeakerAccess")
class BluetoothStateAndProfileHelper(
        private val context: Context,
        private val maxCacheLifetime: Long = DEFAULT_MAX_CACHE_LIFETIME
) {
    /**
     * It is set true only in the readyObservable subscription and false when init gets no adapter;
     * until it is true, addStateAndProfiles skips the cache.
     */
    var isReady = false
        private set

    /**
     * It is assigned only when init receives a non-null adapter, so reading it before that throws.
     */
    lateinit var bluetoothAdapter: BluetoothAdapter
    // Emits the number of profile proxies connected so far
    var readyObservable: a_2<Int> = a_2.a(0)
    /**
     * Counts the getProfileProxy calls that returned true; for example, if HEADSET, A2DP and
     * HEALTH are accepted and SAP is refused, the target is 3.
     */
    var availableProfilesCount = 0
        private set
    /**
     * These profiles are queried through BluetoothManager in checkCacheOrUpdate rather than
     * through stored proxies.
     */
    private val gattProfiles = arrayOf(BluetoothProfile.GATT_SERVER,
            BluetoothProfile.GATT)
    /**
     * A refresh queries only these two states, so a device found in neither list keeps its earlier
     * entry or gets state -1.
     */
    val states = arrayOf(BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED)
    val proxies: MutableMap<Int, BluetoothProfile> = mutableMapOf()
    /**
     * Keyed by device address and wrapped with Collections.synchronizedMap so each single get or
     * put is synchronized; nothing ever removes entries.
     */
    val devicesCache: MutableMap<String, BluetoothDeviceCacheItem> = Collections.synchronizedMap(mutableMapOf())
    val profileListener = object : BluetoothProfile.ServiceListener {
        /**
         * Called to notify the client that this proxy object has been disconnected from the service.
         */
        override fun onServiceDisconnected(profile: Int) {
            Log.d(TAG, "Proxy for profile $profile disconnected")
        }

        /**
         * Called to notify the client when the proxy object has been connected to the service.
         * The proxy is kept so it can be queried for the connection state of its devices.
         */
        override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
            Log.d(TAG, "Proxy for profile $profile is now connected")
            // A null proxy is not stored, but the readiness update below still runs for it.
            if (proxy != null) {
                proxies[profile] = proxy
            }
            readyObservable.a()?.plus(1)?.run {
                readyObservable.onNext(this)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun init(bluetoothAdapter: BluetoothAdapter?,
                       onReady: (BluetoothStateAndProfileHelper) -> Unit,
                       orError: (Throwable) -> Unit) {
        // With no adapter, no proxies are requested, the error goes to orError and onReady is
        // never called.
        if (bluetoothAdapter == null) {
            orError(IllegalArgumentException("BluetoothAdapter is null"))
            this@BluetoothStateAndProfileHelper.isReady = false
            return
        }
        this@BluetoothStateAndProfileHelper.bluetoothAdapter = bluetoothAdapter
        // Only requests that getProfileProxy accepted are counted, so the readiness target matches
        // the number of proxy requests the adapter accepted.
        availableProfilesCount = getNonGattProfiles().map { profile ->
             bluetoothAdapter.getProfileProxy(context, profileListener, profile)
                    .also {
                        Log.d(TAG, "profile $profile: $it")
                    }
        }.count { it }
        readyObservable.let {
            it.subscribe(f <Int>{
                // For example, with availableProfilesCount 3, an emitted 3 marks the helper ready
                // and calls onReady.
                val isReady = it == availableProfilesCount
                if (isReady) {
                    Log.d(TAG, "BluetoothStateAndProfileHelper is ready")
                    this@BluetoothStateAndProfileHelper.isReady = true
                    onReady(this@BluetoothStateAndProfileHelper)
                }
            }, f <Throwable>{
                Log.e(TAG, it.localizedMessage)
            })
        }
    }

    fun addStateAndProfiles(data: BluetoothScanData, device: BluetoothDevice): BluetoothScanData {
        // Before readiness the proxies map may still be incomplete, so the device is reported as
        // DISCOVERED without any cache lookup.
        return if (!isReady) {
            Log.d(TAG, "addStateAndProfiles was called while BluetoothStateAndProfileHelper is not ready")
            data.addStateAndProfile(WirelessState.DISCOVERED)
        } else {
            val item = checkCacheOrUpdate(device)

            // Branch order sets priority, and bond state is read live from the device: a bonded
            // device connected on an audio profile is reported PAIRED, not CONNECTED_AUDIO.
            when {
                device.bondState == BluetoothDevice.BOND_BONDED ->
                    data.addStateAndProfile(WirelessState.PAIRED)
                BluetoothUtils.isAudioProfile(item.profile) && item.state == BluetoothProfile.STATE_CONNECTED ->
                    data.addStateAndProfile(WirelessState.CONNECTED_AUDIO, listOf(item.profile))
                item.state == BluetoothProfile.STATE_CONNECTED ->
                    data.addStateAndProfile(WirelessState.CONNECTED, listOf(item.profile))
                item.state == BluetoothProfile.STATE_DISCONNECTED ->
                    data.addStateAndProfile(WirelessState.DISCONNECTED, listOf(item.profile))
                else  -> data.addStateAndProfile(WirelessState.DISCOVERED)
            }
        }
    }

    fun cacheDevice(device: BluetoothDevice,
                            profile: Int, state: Int) {
        // This overwrites any existing entry for the address, so within one refresh the last query
        // that reports a device decides its profile and state.
        devicesCache.put(
                device.address,
                BluetoothDeviceCacheItem(
                        profile = profile,
                        state = state,
                        lastUpdate = System.currentTimeMillis())
        )
    }

    fun cacheDevices(devices: List<BluetoothDevice>, profile: Int, state: Int) {
        devices.forEach { device ->
            cacheDevice(
                    device = device,
                    profile = profile,
                    state = state
            )
        }
    }

    fun bluetoothManager(): BluetoothManager? = context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager

    fun checkCacheOrUpdate(device: BluetoothDevice): BluetoothDeviceCacheItem {
        // A stale entry is treated as missing, which forces a refresh.
        val cachedItem = devicesCache[device.address]?.takeUnless { shouldUpdateCache(it.lastUpdate) }

        return if (cachedItem == null) {
            // Refresh the cache from GATT connections and from the connected profile proxies
            if (BluetoothUtils.isGattProfilesSupported()) {
                for (profile in gattProfiles) {
                    // If BluetoothManager is unavailable, the GATT queries are skipped and only
                    // the proxies are consulted.
                    bluetoothManager()?.run {
                        for (state in states) {
                            val devices = getDevicesMatchingConnectionStates(profile, intArrayOf(state))
                            cacheDevices(devices, profile, state)
                        }
                    }
                }
            }

            for ((profile, proxy) in proxies) {
                for (state in states) {
                    val devices = proxy.getDevicesMatchingConnectionStates(intArrayOf(state))
                    cacheDevices(devices, profile, state)
                }
            }

            // An unreported device gets profile -1 and state -1 with the current time, so it is
            // not refreshed again until maxCacheLifetime has passed.
            if (!devicesCache.containsKey(device.address)) {
                cacheDevice(
                        device = device,
                        profile = -1,
                        state = -1)
            }

            // The entry is present here because it was just written or already existed, and
            // nothing removes entries.
            devicesCache[device.address]!!
        } else cachedItem
    }

    /**
     * For example, with lastUpdate 10000, now 70000 and a lifetime of 60000, the difference of
     * 60000 reaches the limit, so the entry is refreshed.
     */
    private fun shouldUpdateCache(lastUpdate: Long): Boolean = System.currentTimeMillis() - lastUpdate >= maxCacheLifetime

    /**
     * These are the profiles that init requests proxies for; SAP is added only when
     * AndroidApiUtils.is23AndAbove() is true.
     */
    fun getNonGattProfiles(): List<Int> = mutableListOf(BluetoothProfile.HEADSET /** 1 **/,
            BluetoothProfile.A2DP, /** 2 **/
            BluetoothProfile.HEALTH /** 3 **/)
            .run {
                if (AndroidApiUtils.is23AndAbove()) {
                    add(BluetoothProfile.SAP)
                }
                return@run this
            }

    companion object {
        private const val TAG = "WirelessState&Profile"
        /**
         * In milliseconds, compared with System.currentTimeMillis differences in
         * shouldUpdateCache.
         */
        private const val DEFAULT_MAX_CACHE_LIFETIME = 60000L
    }
}
