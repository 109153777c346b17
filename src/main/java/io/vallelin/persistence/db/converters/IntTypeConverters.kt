/*
 * Converts lists of Int to and from JSON text for Room. Null or empty input on either side becomes
 * an empty list.
 */
package io.vallelin.persistence.db.converters

import androidx.room.TypeConverter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class IntTypeConverters {

    companion object {
        internal var gson = Gson()

        @TypeConverter
        @JvmStatic
        fun stringToList(data: String?): List<Int> {
            // Null or empty text returns an empty list and never reaches Gson.
            if (data == null || data.isEmpty()) {
                return emptyList()
            }

            val listType = object : TypeToken<List<Int>>(){}.type
            return gson.fromJson(data, listType)
        }

        @TypeConverter
        @JvmStatic
        fun listToString(src: List<Int>?): String {
            return if (src == null || src.isEmpty()) {
                // An empty list is written as "[]", which Gson reads back as an empty list.
                emptyList<Int>().toString()
            } else {
                gson.toJson(src)
            }
        }
    }

}
