/*
 * Records runs of a named event as work-report rows in the app database, and decides from the
 * recorded time and enforcedDurationMillis, through isOverMaxTime, whether the event should run
 * again.
 */
package io.vallelin.locs.work.workers

import io.vallelin.locs.common.utils.isOverMaxTime
import io.vallelin.persistence.AppDatabase
import io.vallelin.persistence.db.entity.WorkReportEntity
import java.util.concurrent.TimeUnit

open class DbEventEnforcer(val eventName: String, keyPrefix: String,
                      val db: AppDatabase, val enforcedDurationMillis: Long) {

    val key = provideDbEventEnforcerKey(keyPrefix, eventName)

    fun saveTimeOfRun(time: Long = System.currentTimeMillis(), duration: Long) {
        db.workReportDao().insert(WorkReportEntity(time, key, 0, duration))
    }

    /**
     * Returns the time of the first report loaded for the key, or 0 when none exists.
     */
    fun lastRun() =
            db.workReportDao().loadWorkReportsForTag(key, 1).firstOrNull()?.time ?: 0L

    fun shouldRun() =
            isOverMaxTime(lastRun(), enforcedDurationMillis, TimeUnit.MILLISECONDS)

    companion object {
        // For example, prefix "init" and event "sync" give "init_sync".
        fun provideDbEventEnforcerKey(prefix: String, eventName: String) =
                "${prefix}_$eventName"
    }

}
