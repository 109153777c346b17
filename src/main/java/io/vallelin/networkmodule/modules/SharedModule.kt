/*
 * Holds the context, preferences, network settings and debug flag that network modules share, and
 * derives common values from them on first use. The API key, Gson, encoder and header maps are all
 * lazy, so the manifest lookup runs only when the key or a header map is first read. The header
 * maps build on each other: the settings map extends the location map, which is the encoded map
 * carrying the key. Each logging factory call returns a new interceptor that logs nothing unless
 * debug is set.
 */
package io.vallelin.networkmodule.modules

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.utils.EncoderHelper
import io.vallelin.utils.inet.MyInetAddressValidator
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class SharedModule(
    val context: Context,
    val sharedPreferences: SharedPreferences,
    val networkSettings: NetworkSettings,
    val debug: Boolean) {

    val gzipInterceptor: Interceptor = networkSettings.gzipInterceptor

    val interceptors: List<Interceptor> = networkSettings.interceptors


    // The manifest meta-data key wins over the key from the network settings
    val apiKeyString: String by lazy {
        try {
            val bundle = context.applicationContext.packageManager
                .getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA)
                .metaData
            // Bundle.getString returns the settings key when the meta-data entry is absent, and
            // the elvis covers an app with no meta-data bundle at all, so both cases end on the
            // settings key.
            bundle?.getString("io.vallelin.ApiKey", networkSettings.apiKey) ?: networkSettings.apiKey
        } catch (pnfe: PackageManager.NameNotFoundException) {
            // A missing package gives an empty key rather than the settings key, and the failure
            // is only printed.
            pnfe.printStackTrace()
            ""
        }
    }

    val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .disableHtmlEscaping()
            .create()
    }

    internal val encoderHelper: EncoderHelper by lazy {
        // Reuses the lazy Gson above, so encoding keeps nulls and leaves HTML characters
        // unescaped.
        EncoderHelper(gson)
    }

    val encodedMapHeader: Map<String, String> by lazy {
        mapOf(
            Pair("x-data-enc", "true"),
            Pair("x-api-key", apiKeyString)
        )
    }

    val locationHeaderMap: Map<String, String> by lazy {
        encodedMapHeader
    }

    val settingsHeadersMap: Map<String, String> by lazy {
        // Plus returns a new map, so the encoded and location maps keep only their two entries.
        locationHeaderMap + ("x-settings-version" to "2.0")
    }

    // ==== RETROFIT INTERCEPTORS SESSION =============================================================================

    fun provideHeaderInterceptor(): HttpLoggingInterceptor {
        val headerInterceptor = HttpLoggingInterceptor()
        // HEADERS logs request and response lines with headers but no bodies.
        headerInterceptor.setLevel(if (debug) HttpLoggingInterceptor
            .Level.HEADERS else HttpLoggingInterceptor.Level.NONE)
        return headerInterceptor
    }

    fun provideBodyInterceptor(): HttpLoggingInterceptor {
        val bodyInterceptor = HttpLoggingInterceptor()
        bodyInterceptor.setLevel(if (debug) HttpLoggingInterceptor
            .Level.BODY else HttpLoggingInterceptor.Level.NONE)
        return bodyInterceptor
    }

    fun provideMyInetAddressValidator(): MyInetAddressValidator = MyInetAddressValidator.getInstance()

}
