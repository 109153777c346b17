/*
 * Serializes any object to JSON, keeping null fields, then Base64-encodes the bytes; the Gson
 * instance is built once, on first use.
 */
package io.vallelin.xlog.network.exception

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonObjectEncoder : ObjectEncoder {

    private val gson: Gson by lazy {
        GsonBuilder()
            .serializeNulls()
            .create()
    }

    override fun encode(input: Any): String {
        return Base64.encodeToString(gson.toJson(input).toByteArray(), Base64.DEFAULT)
    }

}
