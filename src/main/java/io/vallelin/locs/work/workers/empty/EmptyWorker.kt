/*
 * WorkManager worker that only logs the call and reports success; it never fails or asks for a
 * retry.
 */
package io.vallelin.locs.work.workers.empty

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import timber.log.Timber as XLog

/**
 * A worker that performs no actions.
 */
internal class EmptyWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    override fun doWork(): Result {
        XLog.i("EmptyWorker.doWork()")
        return Result.success()
    }
}
