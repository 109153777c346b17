package io.vallelin.locs.work.workers.constraint

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Constraints
import com.google.gson.Gson
import io.vallelin.locs.common.config.MainConfig
import io.vallelin.locs.common.utils.ConnMngrHelper
import io.vallelin.locs.common.utils.currentInstallIdAndGenerateIfNeeded
import io.vallelin.locs.initialize.AndroidValleLinStatusHelper
import io.vallelin.locs.location.InMemLocationUpdater
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.locs.utils.insertWorkReportForTag
import io.vallelin.locs.utils.provideUnmeteredConstraints
import io.vallelin.locs.utils.shouldDoWork
import io.vallelin.locs.work.WorkEventInfo
import io.vallelin.locs.work.settings.WorkSettings
import io.vallelin.networkmodule.NetworkService
import io.vallelin.networkmodule.data.EncEventBody
import io.vallelin.networkmodule.data.LocationsBody
import io.vallelin.persistence.AppDatabase
import io.vallelin.persistence.db.entity.WorkReportEntity
import io.vallelin.persistence.db.entity.XTechSignalEntity
import io.vallelin.utils.gzip.gzipAsBase64String
import io.vallelin.utils.location.getLastKnownLocationOfAnyProviders
import io.vallelin.utils.wifi.isConnected
import io.vallelin.utils.wifi.provideWifiManager
import io.vallelin.xlog.XLogger
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * The work that the constraint workers do, each part when it is due: read the device's location
 * with the Wi-Fi and Bluetooth around it into locx and tech_signal, send the unsent locations with
 * their signals to the backend and mark them sent, fetch the known beacons, check the public IP,
 * send the exception logs, and keep a work report of the run.
 */
internal class ConstraintWork(val context: Context,
                              val db: AppDatabase,
                              val workSettings: WorkSettings,
                              val constraintWorkerEvent: ConstraintWorkerEvent,
                              val workEventInfo: WorkEventInfo,
                              val mainConfig: MainConfig = MainConfigUtil.provideMainConfig(context)) {

    private val gson = Gson()

    /** Reads the last known location and the signals seen there; returns the rows added. */
    @SuppressLint("MissingPermission")
    fun collectReadings(): Int {
        val location = getLastKnownLocationOfAnyProviders(context) ?: return 0
        if (db.locXDao().loadLocXEntity(location.time) != null) return 0
        val locX = InMemLocationUpdater.toLocXEntity(location, constraintWorkerEvent.name)
        val signals = readWifiSignals(location.time) + readBluetoothSignals(location.time)
        db.locXDao().insert(locX)
        db.xTechSignalDao().insertAll(signals)
        return 1 + signals.size
    }

    @SuppressLint("MissingPermission")
    fun readWifiSignals(locAt: Long): List<XTechSignalEntity> = try {
        val wifiManager = provideWifiManager(context)
        wifiManager.scanResults.map {
            XTechSignalEntity(mac = it.BSSID ?: "", name = it.SSID ?: "", time = System.currentTimeMillis(),
                    tech = TECH_WIFI, rssi = it.level, loc_at = locAt,
                    state = if (it.isConnected(wifiManager)) STATE_CONNECTED else STATE_DISCOVERED)
        }
    } catch (e: SecurityException) {
        XLog.w(e)
        emptyList()
    }

    @SuppressLint("MissingPermission")
    fun readBluetoothSignals(locAt: Long): List<XTechSignalEntity> = try {
        BluetoothAdapter.getDefaultAdapter()?.bondedDevices.orEmpty().map {
            XTechSignalEntity(mac = it.address ?: "", name = it.name ?: "", time = System.currentTimeMillis(),
                    tech = TECH_BT, loc_at = locAt, state = STATE_PAIRED,
                    majorDeviceClass = it.bluetoothClass?.majorDeviceClass ?: 0,
                    deviceClass = it.bluetoothClass?.deviceClass ?: 0)
        }
    } catch (e: SecurityException) {
        XLog.w(e)
        emptyList()
    }

    /** Network calls wait for a connection that is not roaming, when the settings say so. */
    fun networkCallsAllowed() = !mainConfig.android.disableNetworkCallsWhileRoaming()
            || ConnMngrHelper.isConnectedNetworkNotRoaming(context)

    fun checkIpv4(): String =
            NetworkService.get().ipv4Repository.getIpv4(mainConfig.android.maxIpv4AgeMinutes.toLong())

    /**
     * Sends the unsent locations, each with its tech signals gzipped, in one batch; on success the
     * locations are marked sent and their signals dropped. Returns how many were sent.
     */
    fun sendLocations(ipv4: String): Int {
        val android = mainConfig.android
        val locations = db.locXDao().loadLocationsSyncLimit(android.locQueryLimit, false)
        if (locations.isEmpty()) return 0
        val signals = mutableListOf<XTechSignalEntity>()
        val payload = locations.map { locX ->
            val atLocation = db.xTechSignalDao().loadXTechSignalsAtTime(locX.loc_at, android.techQueryLimit)
            signals.addAll(atLocation)
            locX.copy(ipv4 = if (locX.ipv4.isEmpty()) ipv4 else locX.ipv4,
                    tech_signals_gzipped = gzipAsBase64String(gson.toJson(atLocation)))
        }
        val body = EncEventBody(gson.toJson(LocationsBody(currentInstallIdAndGenerateIfNeeded(context), ipv4, payload)))
        return try {
            if (NetworkService.get().locationsRepository.sendLocations(body).blockingFirst()) {
                db.locXDao().insertAll(payload.map { it.copy(all_tech_signals_sent = true) })
                db.xTechSignalDao().deleteAll(signals)
                AndroidValleLinStatusHelper.successfullySentDataPoints(payload.size)
                payload.size
            } else 0
        } catch (t: Throwable) {
            AndroidValleLinStatusHelper.failedToSendDataPoints(payload.size, t)
            0
        }
    }

    /** Replaces the known beacons with the backend's list, once per fetch interval. */
    fun fetchKnownBeacons(): Int {
        val bcnConfig = mainConfig.android.bcnConfig
        if (!bcnConfig.isBeaconsEnabled || !shouldDoWork(db, WORK_FETCH_KNOWN_BEACONS,
                        bcnConfig.knownFetchIntervalMinutes.toLong(), TimeUnit.MINUTES)) return 0
        val known = NetworkService.get().beaconRepository.getKnownBeacons().blockingFirst()
        val now = System.currentTimeMillis()
        db.bcnKnownDao().insertAll(known.map { it.copy(id = 0, updatedAt = now) })
        db.bcnKnownDao().deleteAllBefore(now - TimeUnit.DAYS.toMillis(bcnConfig.maxBcnKnownAgeInDays.toLong()))
        insertWorkReportForTag(db, WORK_FETCH_KNOWN_BEACONS)
        return known.size
    }

    fun flushExceptionLogs() {
        XLogger.getOrNull()?.logRepository?.apply {
            flushExceptionsIfReady()
            deleteOldExceptionLogs()
        }
    }

    companion object {
        const val TECH_WIFI = "wifi"
        const val TECH_BT = "bt"
        const val STATE_DISCOVERED = 0
        const val STATE_PAIRED = 1
        const val STATE_CONNECTED = 2
        const val WORK_FETCH_KNOWN_BEACONS = "FETCH_KNOWN_BEACONS"

        fun provideConstraints(event: ConstraintWorkerEvent): Constraints? = when (event) {
            ConstraintWorkerEvent.UNMETERED -> provideUnmeteredConstraints()
            ConstraintWorkerEvent.UNCONSTRAINED -> null
        }

        fun provideConstraintOneTimeEnforcer(workEventInfo: WorkEventInfo, event: ConstraintWorkerEvent,
                                             enqueueOneTimeSharedPrefs: SharedPreferences) =
                ConstraintWorkerEventEnforcer(event, enqueueOneTimeSharedPrefs = enqueueOneTimeSharedPrefs,
                        maxFrequencyMillis = workEventInfo.provideShortestDuration(event),
                        constraints = provideConstraints(event))

        fun provideConstraintPeriodicSchedule(workEventInfo: WorkEventInfo, event: ConstraintWorkerEvent,
                                              enqueuePeriodicSharedPrefs: SharedPreferences) =
                ConstraintPeriodicSchedule(event, workEventInfo.provideShortestDuration(event),
                        enqueuePeriodicSharedPrefs = enqueuePeriodicSharedPrefs, constraints = provideConstraints(event))

        /**
         * Runs each part that is due and returns how many locations were sent. With
         * [shouldRunConstraintWorkActions] false (debug builds, test work) only the report is kept.
         */
        fun doAllEligibleWork(work: ConstraintWork, shouldRunConstraintWorkActions: Boolean): Int {
            val start = System.currentTimeMillis()
            var totalSent = 0
            if (shouldRunConstraintWorkActions) {
                work.tryPart("collect") { work.collectReadings() }
                if (work.networkCallsAllowed()) {
                    val ipv4 = work.tryPart("ipv4") { work.checkIpv4() } ?: ""
                    totalSent = work.tryPart("send") { work.sendLocations(ipv4) } ?: 0
                    work.tryPart("beacons") { work.fetchKnownBeacons() }
                    work.tryPart("xlog") { work.flushExceptionLogs() }
                }
                work.tryPart("cleanup") {
                    work.db.xTechSignalDao().deleteTechSignalsOlderThan(System.currentTimeMillis()
                            - TimeUnit.HOURS.toMillis(work.mainConfig.android.techSignalClearIntervalHours.toLong()))
                }
            }
            work.db.workReportDao().insert(WorkReportEntity(tag = work.constraintWorkerEvent.name,
                    durationMillis = System.currentTimeMillis() - start, totalSent = totalSent))
            return totalSent
        }
    }

    /** One part's failure is logged and does not stop the others. */
    private fun <T> tryPart(name: String, part: () -> T): T? = try {
        part()
    } catch (t: Throwable) {
        XLog.w(t, "constraint work, $name")
        null
    }
}
