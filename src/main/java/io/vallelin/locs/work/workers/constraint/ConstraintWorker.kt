/*
 * WorkManager worker that parses its work type into a ConstraintWorkerEvent and, outside tests,
 * triggers the coordinator. It reports success in every case, even for a missing or unknown type.
 */
package io.vallelin.locs.work.workers.constraint

import android.content.Context
import androidx.work.WorkerParameters
import io.vallelin.locs.utils.provideResultSuccess
import io.vallelin.locs.work.base.BaseWorker

internal class ConstraintWorker(context: Context,
                                workerParameters: WorkerParameters
): BaseWorker(context, workerParameters) {

    override fun doWorkForResult(): Result {
        val workTypeAsString = workTypeAsString()

        val constraintWorkerEvent: ConstraintWorkerEvent? = if (workTypeAsString != null) {
            try {
                ConstraintWorkerEvent.valueOf(workTypeAsString)
            } catch (iae: IllegalArgumentException) {
                null
            }
        } else {
            null
        }

        if (constraintWorkerEvent != null) {
            if (isNotTest()) {
                // The parsed event is not passed on; the coordinator picks the event again from
                // current connectivity. Inside this branch isNotTest() is always true, so the
                // actions flag is true.
                ConstraintWorkCoordinator.doWork(applicationContext, isNotTest())
            }
        }

    return provideResultSuccess()
    }
}
