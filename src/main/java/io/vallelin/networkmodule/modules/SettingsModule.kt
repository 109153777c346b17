package io.vallelin.networkmodule.modules

import android.content.Context
import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.setting.SettingsApi

/**
 * The only module here that passes gzipRequests = false. Requests use the settings header map.
 */
class SettingsModule (context: Context, sharedModule: SharedModule)
    : BaseLegacyValleLinModule<SettingsApi>(context, sharedModule, gzipRequests = false,
    additionalHeaders = sharedModule.settingsHeadersMap) {

    override fun provideApiClassType(): Class<SettingsApi> {
        return SettingsApi::class.java
    }
}
