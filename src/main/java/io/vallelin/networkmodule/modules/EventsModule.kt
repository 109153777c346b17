/*
 * Configures a legacy base module for the events API and passes the shared module's encoded header
 * map as its additional headers.
 */
package io.vallelin.networkmodule.modules

import android.content.Context
import io.vallelin.networkmodule.modules.base.BaseLegacyValleLinModule
import io.vallelin.networkmodule.network.event.EventsApi

/**
 * The class is open, so a subclass can extend this module or override the API type.
 */
@Suppress("MemberVisibilityCanBePrivate")
open class EventsModule (context: Context, sharedModule: SharedModule)
    : BaseLegacyValleLinModule<EventsApi>(context, sharedModule, additionalHeaders = sharedModule.encodedMapHeader) {

    override fun provideApiClassType(): Class<EventsApi> {
        return EventsApi::class.java
    }
}
