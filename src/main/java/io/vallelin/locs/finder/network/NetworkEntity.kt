package io.vallelin.locs.finder.network

import android.content.Context
import io.vallelin.locs.utils.MainConfigUtil
import io.vallelin.networkmodule.NetworkService

object NetworkEntity {

    /** Builds the network service from the stored settings, once. */
    fun ensureNetworkServiceInitialization(context: Context): NetworkService =
            NetworkService.getOrInitialize(context.applicationContext,
                    MainConfigUtil.provideNetworkSettings(context), NetworkService.provideDebugValue(context))
}
