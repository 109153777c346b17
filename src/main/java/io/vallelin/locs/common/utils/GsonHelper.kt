/*
 * Routes all serialization and deserialization through the single gson field, so replacing that
 * field changes what every method here produces.
 */
package io.vallelin.locs.common.utils

import com.google.b.c.a_2
import com.google.b.f
import com.google.b.g
import java.lang.reflect.Type

class GsonHelper {
    var gson: f = g().e().f()

    fun toJson(any: Any): String = gson.a(any)


    fun toJson(any: Any, type: Type): String =
            gson.a(any, type)

    fun <T> fromJson(json: String?, aClass: Class<T>): T = gson.a(json, aClass)


    fun <T> fromJson(jsonString: String, aTypeToken: a_2<T>): T =
            gson.a(jsonString, aTypeToken.type)

}
