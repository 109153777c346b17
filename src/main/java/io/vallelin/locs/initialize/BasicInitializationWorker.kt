package io.vallelin.locs.initialize

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.l
import androidx.work.q
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.finder.EntityFinder
import io.vallelin.locs.utils.InitializationUtils
import io.vallelin.locs.utils.WorkManagerUtils
import io.vallelin.locs.work.event.InitWorkEvent

class BasicInitializationWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    /**
     * result stays success unless the f1 callback passed to tryCatchThrowable runs.
     */
    override fun doWork(): ListenableWorker.a_2 {
        var result: ListenableWorker.a_2 = WorkManagerUtils.provideResultSuccess()

        SafeActionUtils.tryCatchThrowable(
            times = 7,
            f1 = { result = WorkManagerUtils.provideResultFailure() },
            f2 = {
                EntityFinder.initIfNeeded(applicationContext)

                AndroidValleLinHelper(applicationContext)
                        .initialize(InitWorkEvent.INIT)
                        .forEach {
                            // Null entries are skipped. The others are resolved through getSafely
                            // before doWork returns.
                            val operationResultFuture: l? = it

                            if (operationResultFuture != null) {
                                WorkManagerUtils.getSafely(operationResultFuture)
                            }
                        }
            })

        // This runs whatever result was set, so a failed run still records its time.
        InitializationUtils.provideInitFrequencyEnforcer(applicationContext).saveTimeOfRun()

        // Prune finished work from the WorkManager database
        val cancelFuture = q.a().b()

        WorkManagerUtils.getSafely(cancelFuture)

        return result
    }

}
