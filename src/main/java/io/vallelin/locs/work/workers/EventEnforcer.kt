/*
 * Throttles a named event by storing its last run time in SharedPreferences and builds one-time
 * WorkManager requests that carry the event name. saveTimeOfRun writes the time under a key made
 * from the prefix and event name. lastRun reads it back and falls back to 0. shouldRun passes that
 * value and durationMillis to isOverMaxTime. The request builder adds tags, an optional initial
 * delay and the instance's optional constraints.
 */
package io.vallelin.locs.work.workers

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.work.Worker
import androidx.work.Constraints
import androidx.work.OneTimeWorkRequest
import io.vallelin.locs.common.utils.isOverMaxTime
import io.vallelin.locs.models.IDuration
import io.vallelin.locs.utils.addTagIfNotInitialize
import io.vallelin.locs.utils.asOneTimeWorkType
import io.vallelin.locs.utils.createInputData
import java.util.concurrent.TimeUnit

open class EventEnforcer(val eventName: String, keyPrefix: String = "init", val enforcerSharedPrefs: SharedPreferences,
                    val durationMillis: Long, val constraints: Constraints? = null, val isTest: Boolean = false) {

    val key = provideSharedPrefsKey(keyPrefix, eventName)

    val oneTimeWorkName = asOneTimeWorkType(eventName)

    @SuppressLint("ApplySharedPref")
    fun saveTimeOfRun(time: Long = System.currentTimeMillis()) {
        // commit() writes synchronously, so the new time is stored before this returns; the lint
        // suppression covers the blocking write.
        enforcerSharedPrefs.edit().putLong(key, time).commit()
    }

    fun shouldRun() = isOverMaxTime(lastRun(), durationMillis, TimeUnit.MILLISECONDS)

    fun shouldNotRun() = !shouldRun()

    /**
     * Writing 0 makes lastRun return the same value as for a key that was never written.
     */
    fun resetTimeOfRunInSharedPrefs() = saveTimeOfRun(0)

    /**
     * The isTest passed to this method is the one put into the input data, not the constructor's.
     */
    fun oneTimeWorkRequestBuilder(worker: Class<out Worker>,
                                  duration: IDuration?,
                                  isTest: Boolean = false): OneTimeWorkRequest.Builder {

        val builder = OneTimeWorkRequest.Builder(worker)
                .setInputData(createInputData(eventName, isTest))
                .addTag(oneTimeWorkName)
                .run {
                    addTagIfNotInitialize(eventName)
                }
        // With a null duration, no initial delay is set.
        duration?.let {
            builder.setInitialDelay(duration.duration, duration.timeUnit)
        }
        constraints?.let {
            builder.setConstraints(it)
        }
        return builder
    }

    fun oneTimeWorkRequest(worker: Class<out Worker>,
                           duration: IDuration? = null,
                           isTest: Boolean = false): OneTimeWorkRequest =
        oneTimeWorkRequestBuilder(worker, duration, isTest).build()

    fun lastRun() = enforcerSharedPrefs.getLong(key, 0L)

    fun description() = "provideWorkTypeString = $eventName, shouldRun = ${shouldRun()}," +
            " maxFrequency = $durationMillis, timeUnitType = ${TimeUnit.MILLISECONDS}"

    companion object {

        fun provideSharedPrefsKey(prefix: String, eventName: String) =
                "${prefix}_$eventName"
    }
}
