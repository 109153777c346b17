/*
 * Adds a second client for the same API interface that targets the legacy base URL. The parent
 * constructor runs first, so its Retrofit builder and OkHttp client already exist when this
 * property is set up.
 */
package io.vallelin.networkmodule.modules.base

import android.content.Context
import io.vallelin.networkmodule.NetworkSettings
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule
import com.google.gson.Gson

/**
 * The networkSettings parameter drives the timeouts default and the legacy decision, but the
 * parent still reads the main base URL from sharedModule.networkSettings.
 */
abstract class BaseLegacyValleLinModule<API>(
    context: Context,
    sharedModule: SharedModule,
    networkSettings: NetworkSettings = sharedModule.networkSettings,
    gzipRequests: Boolean = true,
    additionalHeaders: Map<String, String>,
    okHttpTimeouts: OkHttpTimeouts = networkSettings.networkModuleTimeouts(),
    gson: Gson? = null
) : BaseValleLinModule<API>(
    context = context,
    sharedModule = sharedModule,
    additionalHeaders = additionalHeaders,
    gzipRequests = gzipRequests,
    okHttpTimeouts = okHttpTimeouts,
    gson = gson
) {

    // Only created when the base url is not already the legacy one and the fallback is enabled
    val legacyApi: API? = if (!networkSettings.baseUrlDomainIsLegacy(context) && networkSettings.legacyFallbackEnabled) {
        // Callers must handle null. When set, it uses the inherited client with the legacy URL in
        // place of the main one.
        createApi(
            retrofitBuilder
                .baseUrl(networkSettings.provideRetrofitLegacyBaseUrl(context)),
            okHttpClient
        )
    } else { null }

}
