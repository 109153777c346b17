/*
 * Supplies the wireless registry Retrofit interface to the BaseModule plumbing. By default it
 * takes its base URL from a string resource and its timeouts from the settings, and it always
 * gzips requests.
 */
package io.vallelin.networkmodule.modules

import android.content.Context
import io.vallelin.networkmodule.NetworkSettings
import com.mirovex.app.mediaconverter.R
import io.vallelin.networkmodule.modules.base.BaseModule
import io.vallelin.networkmodule.network.wirelessregistry.WirelessRegistryApi
import retrofit2.Retrofit
import com.google.gson.GsonBuilder

class WirelessRegistryModule(
    context: Context,
    sharedModule: SharedModule,
    networkSettings: NetworkSettings = sharedModule.networkSettings,
    retroFitBaseUrl: String = context.getString(R.string.x_nm_wr_url)
) : BaseModule<WirelessRegistryApi>(
    sharedModule = sharedModule,
    retroFitBaseUrl = retroFitBaseUrl,
    okHttpTimeouts = networkSettings.networkModuleTimeouts(),
    addGzipRequestInterceptor = true,
    gson = GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
) {

    override fun provideApiClassType(): Class<WirelessRegistryApi> = WirelessRegistryApi::class.java

    override fun provideRetrofitBuilder(): Retrofit.Builder = defaultRetrofitBuilder

    /**
     * No extra headers are added here, so unlike the ValleLin modules this one sends no API key
     * header.
     */
    override fun provideHeaderMap(): Map<String, String> = mapOf()


}
