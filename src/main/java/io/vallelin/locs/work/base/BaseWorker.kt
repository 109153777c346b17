package io.vallelin.locs.work.base

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.locs.initialize.AndroidValleLinImpl
import io.vallelin.locs.utils.IS_TEST_KEY
import io.vallelin.locs.utils.provideResultSuccess
import io.vallelin.locs.utils.provideWorkTypeString

/**
 * A worker of the SDK: its work type and test flag come in its input data, and it does its work only
 * while the SDK is enabled.
 */
abstract class BaseWorker(context: Context, workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {

    abstract fun doWorkForResult(): Result

    open fun shouldDoWorkForResult(): Boolean = AndroidValleLinImpl.isEnabled(applicationContext)

    override fun doWork(): Result {
        ContextProvider.initIfNeeded(applicationContext)
        return if (shouldDoWorkForResult()) doWorkForResult() else provideResultSuccess()
    }

    fun workTypeAsString(): String? = provideWorkTypeString(inputData)

    fun isTest() = inputData.getBoolean(IS_TEST_KEY, false)

    fun isNotTest() = !isTest()
}
