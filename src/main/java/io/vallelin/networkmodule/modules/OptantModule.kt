/*
 * Configures a legacy base module for the optants API. It adds the encoded header map, the shared
 * Gson, and the GDPR timeouts taken from the shared module's network settings.
 */
package io.vallelin.networkmodule.modules

import android.content.Context
import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.optant.OptantsApi

@Suppress("MemberVisibilityCanBePrivate")
class OptantModule (context: Context, sharedModule: SharedModule)
    : BaseLegacyValleLinModule<OptantsApi>(context, sharedModule, additionalHeaders = sharedModule.encodedMapHeader,
    okHttpTimeouts = sharedModule.networkSettings.gdprTimeouts(), gson = sharedModule.gson) {

    override fun provideApiClassType(): Class<OptantsApi> {
        return OptantsApi::class.java
    }
}
