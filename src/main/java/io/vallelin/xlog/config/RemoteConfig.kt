package io.vallelin.xlog.config

import android.content.Context
import io.vallelin.xlog.data.ConfigSettings

/** The logger's settings plus what it reads of the host app. */
class RemoteConfig(private val context: Context, val configSettings: ConfigSettings) {

    val environment: String get() = configSettings.environment

    fun getAppVersion(): String? = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (t: Throwable) {
        null
    }
}
