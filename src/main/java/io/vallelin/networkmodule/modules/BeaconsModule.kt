/*
 * Configures a legacy base module for the beacons API, passing an empty map so that it gets no
 * additional headers.
 */
package io.vallelin.networkmodule.modules

import android.content.Context
import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.beacon.BeaconsApi

class BeaconsModule (context: Context, sharedModule: SharedModule)
    : BaseLegacyValleLinModule<BeaconsApi>(context, sharedModule, additionalHeaders = emptyMap()) {

    /**
     * Gives the base module the interface type it is parameterized with.
     */
    override fun provideApiClassType(): Class<BeaconsApi> {
        return BeaconsApi::class.java
    }
}
