/*
 * WorkManager worker that maps its work type string to an InitWorkEvent and runs InitWork
 * synchronously on the application context. A missing or unrecognized type logs a warning and
 * returns failure. Otherwise it returns success once InitWork.doWork returns.
 */
package io.vallelin.locs.work.workers.init

import android.content.Context
import androidx.work.WorkerParameters
import io.vallelin.locs.utils.provideResultFailure
import io.vallelin.locs.utils.provideResultSuccess
import io.vallelin.locs.work.base.BaseWorker
import io.vallelin.locs.work.event.InitWorkEvent
import timber.log.Timber as XLog

class InitWorker(context: Context, params: WorkerParameters)
    : BaseWorker(context, params) {

    override fun doWorkForResult(): Result {
        val workTypeAsString = workTypeAsString()

        val initWorkEvent: InitWorkEvent? = if (workTypeAsString != null) {
            try {
                InitWorkEvent.valueOf(workTypeAsString)
            } catch (iae: IllegalArgumentException) {
                null
            }
        } else {
            null
        }

        return if (initWorkEvent != null) {
            InitWork(
                    context = applicationContext,
                    initWorkEvent = initWorkEvent,
                    isTest = isTest()
            ).doWork()
            provideResultSuccess()
        } else {
            XLog.w("doWorkForResult, workTypeString was unknown, $workTypeAsString")
            provideResultFailure()
            
        }
    }

    /**
     * Overrides BaseWorker's check to return true in every case.
     */
    override fun shouldDoWorkForResult(): Boolean = true
}
