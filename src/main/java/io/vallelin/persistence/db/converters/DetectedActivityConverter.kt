/*
 * Lets Room store Play Services DetectedActivity values, singly or as lists, in text columns by
 * turning them into JSON and parsing them back. All four converters share one Gson instance, which
 * code in the same module can replace.
 */
package io.vallelin.persistence.db.converters

import androidx.room.TypeConverter

import com.google.android.gms.location.DetectedActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class DetectedActivityConverter {

    companion object {
        internal var gson = Gson()

        @TypeConverter
        @JvmStatic
        fun activityToJson(activity: DetectedActivity): String {
            return gson.toJson(activity)
        }

        @TypeConverter
        @JvmStatic
        fun activityListToJson(list: List<DetectedActivity>): String {
            val type = object : TypeToken<List<DetectedActivity>>(){}.type
            return gson.toJson(list, type)
        }

        @TypeConverter
        @JvmStatic
        fun jsonToActivity(json: String): DetectedActivity {
            val listType = object : TypeToken<DetectedActivity>(){}.type
            return gson.fromJson(json, listType)
        }

        @TypeConverter
        @JvmStatic
        fun jsonToActivityList(json: String): List<DetectedActivity> {
            // Type erasure removes the element type from List, so without this TypeToken Gson
            // would parse the elements as generic maps instead of DetectedActivity objects.
            val listType = object : TypeToken<List<DetectedActivity>>(){}.type
            return gson.fromJson(json, listType)
        }

    }

}
