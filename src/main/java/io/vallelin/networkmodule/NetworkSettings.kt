package io.vallelin.networkmodule

import android.content.Context
import com.mirovex.app.mediaconverter.R
import io.vallelin.networkmodule.data.OkHttpTimeouts
import okhttp3.Interceptor

/**
 * [LIBRARY]
 * What the network module needs from the SDK's settings: the backend domain and the public-IP
 * address, the timeouts, the interceptors and where the downloaded settings are kept.
 */
data class NetworkSettings(
        val baseUrlDomain: String,
        val ipv4Url: String,
        val apiKey: String = "",
        val legacyFallbackEnabled: Boolean = true,
        val daysRefreshEUCountries: Long = 7L,
        val timeouts: OkHttpTimeouts = OkHttpTimeouts(),
        val gdprTimeouts: OkHttpTimeouts = OkHttpTimeouts(),
        val gzipInterceptor: Interceptor,
        val interceptors: List<Interceptor> = emptyList(),
        val sharedPrefsMainConfigKey: String = MAIN_CONFIG_KEY
) {

    fun getSharedPrefsFilename() = SHARED_PREFS_FILENAME

    fun networkModuleTimeouts() = timeouts

    fun gdprTimeouts() = gdprTimeouts

    fun provideRetrofitBuilderBaseUrl(context: Context): String =
            context.getString(R.string.x_nm_base_url, baseUrlDomain)

    fun provideRetrofitLegacyBaseUrl(context: Context): String =
            context.getString(R.string.x_nm_legacy_url, baseUrlDomain)

    fun baseUrlDomainIsLegacy(context: Context) =
            provideRetrofitBuilderBaseUrl(context) == provideRetrofitLegacyBaseUrl(context)

    companion object {
        const val SHARED_PREFS_FILENAME = "x_network_settings"
        const val MAIN_CONFIG_KEY = "key:main_config"
    }
}
