/*
 * Builds a non-legacy base module for the IPv4 API. It points the module at the configured IPv4
 * URL, uses the network timeouts from settings and the shared Gson, and sends no extra headers.
 */
package io.vallelin.networkmodule.modules

import io.vallelin.networkmodule.modules.base.BaseModule
import io.vallelin.networkmodule.network.ipv4.Ipv4Api
import retrofit2.Retrofit

class Ipv4Module (val sharedModule: SharedModule)
    : BaseModule<Ipv4Api>(sharedModule, sharedModule.networkSettings.ipv4Url ,
    sharedModule.networkSettings.networkModuleTimeouts(), false, gson = sharedModule.gson) {

    override fun provideHeaderMap(): Map<String, String> = mapOf()
    override fun provideApiClassType(): Class<Ipv4Api> = Ipv4Api::class.java
    /**
     * Returns the base's default Retrofit builder unchanged.
     */
    override fun provideRetrofitBuilder(): Retrofit.Builder {
        return defaultRetrofitBuilder
    }
}
