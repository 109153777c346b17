package io.vallelin.locs.utils

import android.content.Context
import android.util.Log
import com.mirovex.app.mediaconverter.R
import io.vallelin.locs.common.utils.SafeActionUtils
import io.vallelin.locs.contextprovider.ContextProvider
import io.vallelin.persistence.AppDatabase
import io.vallelin.utils.threads.callExec
import io.vallelin.utils.threads.provideWithThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor

/** Runs the SDK's background work off the calling thread; a failure is logged at [priority]. */
object ThreadUtils {
    val executor: ThreadPoolExecutor by lazy { provideWithThreadPoolExecutor() }

    fun execute(priority: Int = Log.WARN, action: () -> Unit) {
        executor.callExec { SafeActionUtils.tryCatchThrowable(priority, action) }
    }
}

object DbHelper {
    fun getInstance(context: Context): AppDatabase = AppDatabase.getInstance(context)
}

/** The SDK's debug build flag is its resource `vallelin_debug`. */
fun isBuildConfigDebug(): Boolean = ContextProvider.isInitialized()
        && ContextProvider.applicationContext.resources.getBoolean(R.bool.vallelin_debug)

fun isNotBuildConfigDebug() = !isBuildConfigDebug()

fun isReleaseBuildConfig() = isNotBuildConfigDebug()

fun runIfNotInDebug(action: () -> Unit) {
    if (isNotBuildConfigDebug()) action()
}
