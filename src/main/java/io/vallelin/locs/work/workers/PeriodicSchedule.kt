/*
 * Decides whether a named periodic WorkManager job should be scheduled again, and builds its
 * PeriodicWorkRequest. The period and the time of the last scheduling are kept in
 * SharedPreferences under keys derived from the periodic work type.
 * shouldScheduleUniquePeriodicWork compares these stored values with the current settings. Only
 * saveSchedulingToSharedPrefs updates the values, so until it is called the checks keep reporting
 * a change.
 */
package io.vallelin.locs.work.workers

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.work.Worker
import androidx.work.Constraints
import androidx.work.PeriodicWorkRequest
import io.vallelin.locs.utils.SharedPrefsUtil
import io.vallelin.locs.utils.addTagIfNotInitialize
import io.vallelin.locs.utils.asPeriodicWorkType
import io.vallelin.locs.utils.createInputData
import io.vallelin.locs.utils.uniquePeriodicWorkDoesNotExist
import java.util.concurrent.TimeUnit

open class PeriodicSchedule(val workName: String,
                            val durationMillis: Long,
                            val persisted: Boolean = true,
                            val recurring: Boolean = true,
                            val worker: Class<out Worker>,
                            val forceScheduling: Boolean = false,
                            val enqueuePeriodicSharedPrefs: SharedPreferences,
                            val constraints: Constraints? = null) {

    val periodicWorkType = asPeriodicWorkType(workName)

    /**
     * This is true when scheduling is forced, when the stored period differs from durationMillis,
     * or when uniquePeriodicWorkDoesNotExist holds. The checks stop at the first true result.
     */
    fun shouldScheduleUniquePeriodicWork() =
            shouldForceScheduling() || isLastSavedPeriodDifferent()
                    || uniquePeriodicWorkDoesNotExist(periodicWorkType)

    @SuppressLint("ApplySharedPref")
    fun saveSchedulingToSharedPrefs(time: Long = System.currentTimeMillis(), periodMillis: Long = durationMillis,
                                    commit: Boolean = false) {
        val editor = enqueuePeriodicSharedPrefs.edit()
                .putLong(sharedPrefsPeriodKey, periodMillis)
                .putLong(sharedPrefsTimeLastScheduledKey, time)
        // commit blocks until the values are written. The default, apply, updates the values in
        // memory at once and writes them to disk in the background.
        if (commit) {
            editor.commit()
        }
        else editor.apply()
    }

    fun isLastSavedPeriodDifferent(): Boolean {
        // A period that was never saved reads as 0, so the first check reports a difference for
        // any nonzero duration, for example 0 against 900000.
        return (lastSavedPeriodInMillis != durationMillis)
    }

    /**
     * These keys depend only on workName, so two instances with the same name share the stored
     * values.
     */
    val sharedPrefsPeriodKey = PeriodicSchedule.sharedPrefsPeriodKey(workName)
    val sharedPrefsTimeLastScheduledKey = PeriodicSchedule.sharedPrefsTimeLastScheduledKey(workName)

    fun shouldForceScheduling(): Boolean {
        // Scheduling is also forced once more than 7 days have passed since the saved time. A time
        // never saved reads as 0, so the elapsed time is the whole current epoch and the first
        // check always forces.
        return (forceScheduling
                || millisSinceLastScheduled() > minDurationToForceScheduling())
    }

    fun minDurationToForceScheduling() = TimeUnit.DAYS.toMillis(7L)

    val lastSavedTimeOfSheduling: Long
        get() = enqueuePeriodicSharedPrefs.getLong(sharedPrefsTimeLastScheduledKey, 0L)


    val lastSavedPeriodInMillis: Long
        get() = enqueuePeriodicSharedPrefs.getLong(sharedPrefsPeriodKey, 0L)


    fun millisSinceLastScheduled(now: Long = System.currentTimeMillis()) =
            now - lastSavedTimeOfSheduling


    fun periodicWorkRequestBuilder(isTest: Boolean = false): PeriodicWorkRequest.Builder =
            PeriodicWorkRequest.Builder(worker, durationMillis, TimeUnit.MILLISECONDS)
                    .setInputData(createInputData(workName, isTest))
                    .run {
                        // When constraints is null, the elvis returns the same builder, so the
                        // chain continues either way.
                        constraints?.let { setConstraints(it) } ?: this
                    }!!
                    .run {
                        // Adds the workName tag through addTagIfNotInitialize, then always adds
                        // the periodic work type tag.
                        addTagIfNotInitialize(workName)
                    }.addTag(periodicWorkType)


    fun periodicWorkRequest(tag: String? = null, isTest: Boolean = false): PeriodicWorkRequest =
            periodicWorkRequestBuilder(isTest)
                    .run {
                        // An optional extra tag is added on top of those set by the builder.
                        tag?.let { addTag(tag) } ?: this
                    }.build()


    /**
     * Whole units are truncated: 5400000 ms gives 90 minutes and 1 hour.
     */
    fun description() =
            "$workName scheduler doSetup to run every " +
                    "${TimeUnit.MILLISECONDS.toMinutes(durationMillis)} minutes " +
                    "(${TimeUnit.MILLISECONDS.toHours(durationMillis)} hours)"


    override fun toString(): String {
        return "PeriodicSchedule(workName='$workName', enforcedDurationMillis=$durationMillis, persisted=$persisted, recurring=$recurring, worker=$worker, forceScheduling=$forceScheduling, enqueuePeriodicSharedPrefs=$enqueuePeriodicSharedPrefs, constraints=$constraints, periodicWorkType='$periodicWorkType', sharedPrefsPeriodKey='$sharedPrefsPeriodKey', sharedPrefsTimeLastScheduledKey='$sharedPrefsTimeLastScheduledKey')"
    }


    companion object {
        const val TAG = "PeriodicSchedule"


        fun periodicWorkType(workType: String) =
            asPeriodicWorkType(workType)


        fun sharedPrefsPeriodKey(workType: String) =
                "PeriodicSchedule_period_${periodicWorkType(workType)}"


        fun sharedPrefsTimeLastScheduledKey(workType: String) =
                "PeriodicSchedule_last_scheduled_${periodicWorkType(workType)}"

        /**
         * Resets the saved period and last scheduling time for [workType]
         */
        @SuppressLint("ApplySharedPref")
        fun clearSharedPrefsWithWorkType(context: Context, workType: String,
                                         sharedPreferences: SharedPreferences = SharedPrefsUtil.provideSharedPrefs(context)) {
            // Zeros match the defaults that are read for missing keys, so afterwards both the
            // period check and the 7-day check trigger for a nonzero duration.
            with (sharedPreferences.edit()) {
                putLong(PeriodicSchedule.sharedPrefsPeriodKey(workType), 0)
                putLong(PeriodicSchedule.sharedPrefsTimeLastScheduledKey(workType), 0)
                commit()
            }
        }
    }

}
