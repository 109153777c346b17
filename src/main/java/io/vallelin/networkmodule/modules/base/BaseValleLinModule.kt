/*
 * Base for modules that call the main service. It resolves the base URL from the shared network
 * settings with the context, and subclasses layer their own headers over the inherited API-key
 * headers.
 */
package io.vallelin.networkmodule.modules.base

import android.content.Context
import io.vallelin.networkmodule.data.OkHttpTimeouts
import io.vallelin.networkmodule.modules.SharedModule
import retrofit2.Retrofit
import com.google.gson.Gson

abstract class BaseValleLinModule<API>(
    context: Context,
    sharedModule: SharedModule,
    val additionalHeaders: Map<String, String>,
    gzipRequests: Boolean = true,
    okHttpTimeouts: OkHttpTimeouts = sharedModule.networkSettings.networkModuleTimeouts(),
    gson: Gson? = null
) : BaseModule<API>(
    sharedModule = sharedModule,
    retroFitBaseUrl = sharedModule.networkSettings
        .provideRetrofitBuilderBaseUrl(context),
    okHttpTimeouts = okHttpTimeouts,
    addGzipRequestInterceptor = gzipRequests,
    gson = gson
) {

    override fun provideRetrofitBuilder(): Retrofit.Builder = defaultRetrofitBuilder

    /**
     * Map plus lets additionalHeaders override an API-key header with the same name.
     */
    override fun provideHeaderMap(): Map<String, String> = apiKeyHeaders + additionalHeaders

}
