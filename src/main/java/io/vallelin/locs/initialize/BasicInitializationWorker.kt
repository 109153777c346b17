/*
 * Does the library's setup as a WorkManager job. The setup runs under
 * SafeActionUtils.tryCatchThrowable with times = 7, then the run time is saved and finished work
 * is pruned before the result is returned.
 */
package io.vallelin.locs.initialize

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.Operation
import androidx.work.WorkManager
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.utils.InitializationUtils
import io.vallelin.locs.utils.getSafely
import io.vallelin.locs.utils.provideResultFailure
import io.vallelin.locs.utils.provideResultSuccess
import io.vallelin.locs.work.event.InitWorkEvent

class BasicInitializationWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    /**
     * result stays success unless the onAllAttemptsFailed callback passed to tryCatchThrowable runs.
     */
    override fun doWork(): ListenableWorker.Result {
        var result: ListenableWorker.Result = provideResultSuccess()

        // EntityFinder.initIfNeeded is called ahead of initialize inside the action, so both are
        // called again on any further attempt.
        SafeActionUtils.tryCatchThrowable(
            times = 7,
            onAllAttemptsFailed = { result = provideResultFailure() },
            action = {
                EntityFinder.initIfNeeded(applicationContext)

                AndroidValleLinHelper(applicationContext)
                        .initialize(InitWorkEvent.INIT)
                        .forEach {
                            val operationResultFuture: Operation? = it

                            // Entries returned by initialize may be null; those are skipped, and
                            // each other entry is passed to getSafely.
                            if (operationResultFuture != null) {
                                operationResultFuture.getSafely()
                            }
                        }
            })

        // The run time is saved whether the setup succeeded or failed.
        InitializationUtils.provideInitFrequencyEnforcer(applicationContext).saveTimeOfRun()

        // Prune finished work from the WorkManager database
        val pruneOperation = WorkManager.getInstance().pruneWork()

        // The prune operation goes through getSafely like the init operations, and this happens
        // before the result is returned.
        pruneOperation.getSafely()

        return result
    }

}
