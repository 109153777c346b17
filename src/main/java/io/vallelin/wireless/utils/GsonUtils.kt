package io.vallelin.wireless.utils

import com.google.b.f
import com.google.b.o

/**
 * Function extension that converts any object to a [JsonObject], or null when the object is null.
 *
 * @receiver Object
 * @param [gson] Gson instance
 * @return [JsonObject]?
 */
fun Any?.toJsonObjectOrNull(gson: f): o? {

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
fun Any.toJsonObject(gson: f): o {

    // The object goes through gson.a twice before it becomes an o.
    return gson.a(gson.a(this), o::class.java)
}
