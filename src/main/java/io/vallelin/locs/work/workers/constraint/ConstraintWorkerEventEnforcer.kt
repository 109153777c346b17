/*
 * Adapts EventEnforcer to constraint events. The enum constant's name becomes the event name, and
 * the shared preferences, maximum frequency and optional WorkManager constraints are passed
 * straight through. The worker class, ConstraintWorker by default, is kept as a public property
 * and is not handed to EventEnforcer. The key prefix defaults to the same text as
 * ConstraintWorkerEvent.TAG.
 */
package io.vallelin.locs.work.workers.constraint

import android.content.SharedPreferences
import androidx.work.Constraints
import androidx.work.Worker
import io.vallelin.locs.work.workers.EventEnforcer

class ConstraintWorkerEventEnforcer(constraintWorkerEvent: ConstraintWorkerEvent,
                                    val worker: Class<out Worker> = ConstraintWorker::class.java,
                                    keyPrefix: String = "ConstraintWorkerEvent",
                                    enqueueOneTimeSharedPrefs: SharedPreferences,
                                    maxFrequencyMillis: Long,
                                    constraints: Constraints? = null
): EventEnforcer(
                    eventName = constraintWorkerEvent.name,
                    keyPrefix = keyPrefix,
                    enforcerSharedPrefs = enqueueOneTimeSharedPrefs,
                    durationMillis = maxFrequencyMillis,
                    constraints = constraints
)
