package io.vallelin.locs.work.workers.constraint

import android.content.SharedPreferences
import androidx.work.Worker
import androidx.work.Constraints
import io.vallelin.locs.work.workers.PeriodicSchedule

/**
 * Passes the event's name as the PeriodicSchedule name; by default it runs ConstraintWorker,
 * enabled, not run-once, with replaceExisting true.
 */
class ConstraintPeriodicSchedule(
        constraintWorkerEvent: ConstraintWorkerEvent,
        interval: Long,
        enabled: Boolean = true,
        replaceExisting: Boolean = true,
        worker: Class<out Worker> = ConstraintWorker::class.java,
        runOnce: Boolean = false,
        enqueuePeriodicSharedPrefs: SharedPreferences,
        config: Constraints? = null) :

        PeriodicSchedule(constraintWorkerEvent.name, interval, enabled, replaceExisting,
                worker, runOnce, enqueuePeriodicSharedPrefs, config)
