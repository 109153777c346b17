@file:JvmName("WorkReportHelper")

package io.vallelin.locs.utils

import io.vallelin.locs.common.utils.tryCatchThrowable
import io.vallelin.persistence.AppDatabase
import io.vallelin.persistence.db.entity.WorkReportEntity
import io.vallelin.utils.time.MaxTimeHelper
import timber.log.Timber as XLog
import java.util.concurrent.TimeUnit

/**
 * Inserts a [WorkReportEntity] with corresponding work type string and timestamp.
 *
 * @param appDatabase for retrieving [WorkReportDao]
 * @param workType as to correctly identify unique type
 * (See [WorkManagerUtils])
 * @param currentTime for when work type happened
 * @param durationMillis how long the work took
 *
 * @see AppDatabase
 * @see WorkReportDao
 * @see WorkReportEntity
 */
fun insertWorkReportForTag(
    appDatabase: AppDatabase,
    workType: String,
    currentTime: Long = System.currentTimeMillis(),
    durationMillis: Long = 0L
) {
    XLog.i("insertWorkReportForTag, provideWorkTypeString = $workType, " +
            "currentTime = $currentTime")

    // A failed insert is swallowed, so no report is stored and later checks see the previous time,
    // or 0L.
    tryCatchThrowable {
        appDatabase.workReportDao().insert(WorkReportEntity(
                time = currentTime,
                tag = workType,
                durationMillis = durationMillis
            )
        )
    }
}

/**
 * Gets the time of the most recent report from [appDatabase] for a given [workType].
 * If there is no report or loading it throws, this defaults to 0L.
 *
 * @param appDatabase for retrieving [WorkReportDao]
 * @param workType to load a specific [WorkReportEntity]
 *
 * @return 0L if not found, else the time of the last WorkReport.
 */
fun getTimeOfLastWorkReport(
    appDatabase: AppDatabase,
    workType: String
): Long {

    // Stays 0L when no report exists or loading throws.
    var timeOfLastReport = 0L
    tryCatchThrowable {
        timeOfLastReport = appDatabase.workReportDao()
                .loadMostRecentWorkReport(workType)
                ?.let {
                    XLog.i("getTimeOfLastWorkReport, $it")
                    it.time
                } ?: 0L
    }
    return timeOfLastReport
}

/**
 * Checks time elapsed since last work performed for a given work type.
 *
 * @param appDatabase for retrieving [WorkReportDao]
 * @param workType to load a specific [WorkReportEntity]
 * @param durationLong specifies time need exceed since last performed work
 * @param timeUnitType specifies also time need exceed since last performed work
 * @return boolean as to whether current time exceeds stored lastReportTime
 */
fun shouldDoWork(
    appDatabase: AppDatabase,
    workType : String,
    durationLong : Long,
    timeUnitType : TimeUnit
): Boolean {

    // With no stored report, the elapsed time is measured from 0L, the epoch. This treats the work
    // as never having run.
    val timeOfLastWorkReport = getTimeOfLastWorkReport(appDatabase, workType)
    // The result depends on MaxTimeHelper comparing this time plus durationLong in timeUnitType
    // against the current time.
    val maxTimeHelper = MaxTimeHelper(timeOfLastWorkReport, timeUnitType.toMillis(durationLong))
    XLog.i("shouldDoWork $maxTimeHelper")

    return maxTimeHelper.isOverMaxTime()
}
