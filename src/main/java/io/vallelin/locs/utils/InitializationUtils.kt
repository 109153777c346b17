package io.vallelin.locs.utils

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import io.vallelin.locs.common.config.MainConfig
import io.vallelin.locs.common.storage.provideCustomSharedPrefs
import io.vallelin.locs.work.event.InitWorkEvent
import io.vallelin.locs.work.workers.EventEnforcer
import java.util.concurrent.TimeUnit

/**
 * Whether the SDK runs: it is enabled until it is shut down, on the API levels its settings name.
 */
object InitializationUtils {
    const val KEY_SDK_ENABLED = "key:sdk_enabled"

    fun enableSDK(context: Context) = setSDKEnabled(context, true)

    fun disableSDK(context: Context) = setSDKEnabled(context, false)

    @SuppressLint("ApplySharedPref")
    private fun setSDKEnabled(context: Context, enabled: Boolean) {
        provideCustomSharedPrefs(context).edit().putBoolean(KEY_SDK_ENABLED, enabled).commit()
    }

    fun isSDKEnabled(context: Context) = provideCustomSharedPrefs(context).getBoolean(KEY_SDK_ENABLED, true)

    fun isApiLevelEnabled(mainConfig: MainConfig, sdkInt: Int = Build.VERSION.SDK_INT) =
            mainConfig.android.enabledApiLevels.split(",").any { it.trim() == sdkInt.toString() }

    /** Lets the SDK's initialisation run at most once in its settings' minutes between inits. */
    fun provideInitFrequencyEnforcer(context: Context): EventEnforcer {
        val minutes = MainConfigUtil.provideMainConfig(context).android.minutesBetweenSDKInit
        return EventEnforcer(InitWorkEvent.INIT.name,
                enforcerSharedPrefs = SharedPrefsUtil.provideEnqueueOneTimeSharedPrefs(context),
                durationMillis = (minutes * TimeUnit.MINUTES.toMillis(1)).toLong())
    }
}

fun provideInitFrequencyEnforcer(context: Context) = InitializationUtils.provideInitFrequencyEnforcer(context)
