/*
 * Lets Room store Play Services ActivityTransitionEvent values, singly or as lists, in text
 * columns by turning them into JSON with one shared Gson instance. The matching parse methods
 * rebuild the objects from that text.
 */
package io.vallelin.persistence.db.converters

import androidx.room.TypeConverter

import com.google.android.gms.location.ActivityTransitionEvent
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TransitionEventConverter {

    companion object {
        internal var gson = Gson()

        @TypeConverter
        @JvmStatic
        fun eventToJson(event: ActivityTransitionEvent): String {
            return gson.toJson(event)
        }

        @TypeConverter
        @JvmStatic
        fun eventListToJson(list: List<ActivityTransitionEvent>): String {
            val type = object : TypeToken<List<ActivityTransitionEvent>>(){}.type
            return gson.toJson(list, type)
        }

        @TypeConverter
        @JvmStatic
        fun jsonToEvent(json: String): ActivityTransitionEvent {
            // This TypeToken wraps a type with no generic parameters, so it works the same as
            // passing the class directly.
            val listType = object : TypeToken<ActivityTransitionEvent>(){}.type
            return gson.fromJson(json, listType)
        }

        @TypeConverter
        @JvmStatic
        fun jsonToEventList(json: String): List<ActivityTransitionEvent> {
            // The TypeToken keeps the element type that erasure would remove, so the parsed
            // elements come back as ActivityTransitionEvent objects rather than generic maps.
            val listType = object : TypeToken<List<ActivityTransitionEvent>>(){}.type
            return gson.fromJson(json, listType)
        }

    }

}
