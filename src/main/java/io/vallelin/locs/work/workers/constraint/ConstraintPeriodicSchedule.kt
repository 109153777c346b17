package io.vallelin.locs.work.workers.constraint

import android.content.SharedPreferences
import androidx.work.Worker
import androidx.work.Constraints
import io.vallelin.locs.work.workers.PeriodicSchedule

/**
 * Passes the event's name as the PeriodicSchedule name; by default it runs ConstraintWorker,
 * persisted, recurring and not forced.
 */
class ConstraintPeriodicSchedule(
        constraintWorkerEvent: ConstraintWorkerEvent,
        interval: Long,
        persisted: Boolean = true,
        recurring: Boolean = true,
        worker: Class<out Worker> = ConstraintWorker::class.java,
        forceScheduling: Boolean = false,
        enqueuePeriodicSharedPrefs: SharedPreferences,
        constraints: Constraints? = null) :

        PeriodicSchedule(constraintWorkerEvent.name, interval, persisted, recurring,
                worker, forceScheduling, enqueuePeriodicSharedPrefs, constraints)
