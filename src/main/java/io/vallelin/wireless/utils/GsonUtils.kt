package io.vallelin.wireless.utils

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * Function extension that converts any object to a [JsonObject], or null when the object is null.
 *
 * @receiver Object
 * @param [gson] Gson instance
 * @return [JsonObject]?
 */
fun Any?.toJsonObjectOrNull(gson: Gson): JsonObject? {

    // A null receiver returns null without calling gson.
    return if (this == null) null
    else return this.toJsonObject(gson)
}

/**
 * Function extension that converts any object to a [JsonObject].
 *
 * @receiver Object
 * @param [gson] Gson instance
 * @return [JsonObject]
 */
fun Any.toJsonObject(gson: Gson): JsonObject {

    // The object goes through gson twice (to JSON text and back) before it becomes a JsonObject.
    return gson.fromJson(gson.toJson(this), JsonObject::class.java)
}
