package io.vallelin.locs.initialize

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import io.vallelin.locs.models.Duration
import io.vallelin.locs.utils.InitializationUtils
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.locs.utils.SharedPrefsHolder
import io.vallelin.locs.utils.cancelAllValleLinWork
import io.vallelin.locs.utils.initializeWorkManagerIfNeeded
import io.vallelin.locs.utils.workManagerIsInitialized
import io.vallelin.locs.utils.workManagerIsNotInitialized
import timber.log.Timber as XLog
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * How the SDK starts: WorkManager first (as its own library manifest would start it, since none is
 * merged), then the one-time initialisation worker, which schedules all other work.
 */
object AndroidValleLinImpl {

    /** Last status the SDK reported, kept for the host app to read. */
    @Volatile var lastStatus: AndroidValleLinResult? = null

    fun isEnabled(context: Context): Boolean = InitializationUtils.isSDKEnabled(context)
            && InitializationUtils.isApiLevelEnabled(MainConfigUtil.provideMainConfig(context))

    /**
     * Initialises WorkManager on the main thread unless the host app already did, then runs
     * [action]. Its argument tells whether the SDK's work was already cancelled here: that is so
     * when the SDK is disabled.
     */
    fun initializeWorkManagerOnMainThreadIfNeeded(context: Context, action: (cancelledJobs: Boolean) -> Unit) {
        if (workManagerIsNotInitialized()) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                initializeWorkManagerIfNeeded(context)
            } else {
                val latch = CountDownLatch(1)
                Handler(Looper.getMainLooper()).post {
                    initializeWorkManagerIfNeeded(context)
                    latch.countDown()
                }
                latch.await(10, TimeUnit.SECONDS)
            }
        }
        var cancelledJobs = false
        if (!isEnabled(context) && workManagerIsInitialized()) {
            handleWorkManagerActionSafely {
                cancelAllValleLinWork(SharedPrefsHolder(context), duration = Duration(30, TimeUnit.SECONDS))
            }
            cancelledJobs = true
        }
        action(cancelledJobs)
    }

    fun initializeIfEnabledAndWorkManagerInitialized(context: Context) {
        if (workManagerIsInitialized()) initializeIfEnabled(context)
    }

    /** Enqueues the initialisation worker, at most once in the init period. */
    fun initializeIfEnabled(context: Context) {
        if (isEnabled(context)) {
            handleWorkManagerActionSafely {
                AndroidValleLinHelper.enqueueOneTimeWorkIfShouldRun(
                        enforcer = InitializationUtils.provideInitFrequencyEnforcer(context),
                        worker = BasicInitializationWorker::class.java)
            }
        }
    }

    /** Cancels the SDK's work when too much of it is pending, unless it was just cancelled. */
    fun cancelAllValleLinWorkIfNeeded(context: Context, cancelledJobs: Boolean) {
        if (!cancelledJobs && isEnabled(context)) {
            handleWorkManagerActionSafely {
                AndroidValleLinHelper.cancelAllWorkIfNeeded(context,
                        emptyWorkerEnabled = MainConfigUtil.provideWorkSettings(context).emptyWorkerEnabled())
            }
        }
    }

    /** Logs what the host app's manifest tells the SDK (its API key), without the key itself. */
    fun provideMetaDataFeedbackThroughLog(context: Context) {
        val metaData = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        XLog.i("ValleLin: API key in manifest = ${metaData?.containsKey("io.vallelin.ApiKey") == true}, "
                + "enabled = ${isEnabled(context)}")
    }

    fun sendAndroidValleLinStatus(result: AndroidValleLinResult) {
        lastStatus = result
        XLog.i("ValleLin status ${result.androidValleLinStatus}: ${result.info}")
    }

    /** WorkManager throws IllegalStateException while it is not initialised: that is logged, not thrown. */
    fun handleWorkManagerActionSafely(action: () -> Unit) {
        try {
            action()
        } catch (e: IllegalStateException) {
            XLog.w(e)
        }
    }
}
