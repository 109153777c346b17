/*
 * Stores the events of one activity transition result from Google Play services as a Room row and
 * a Gson-serializable object. build copies only the event list. id stays 0 for Room to assign, and
 * createdAt takes the wall clock at construction. TransitionEventConverter turns the event list
 * into a storable column value. equals and hashCode cover all three fields.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.gson.annotations.SerializedName

import io.vallelin.persistence.db.converters.TransitionEventConverter

import java.util.ArrayList

/**
 * Both indexed columns slow inserts a little in exchange for faster filtering. The events index
 * covers the converter's stored form.
 */
@Entity(tableName = ActivityTransitionEntity.ACTIVITY_TRANSITION,
        indices = [Index(value = [ActivityTransitionEntity.CREATED_AT]),
            Index(value = [ActivityTransitionEntity.TRANSITION_EVENTS])])
/**
 * Room cannot store a list of ActivityTransitionEvent directly, so this converter maps it to a
 * column value.
 */
@TypeConverters(TransitionEventConverter::class)
data class ActivityTransitionEntity @JvmOverloads constructor(
        @SerializedName(ID) @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID)
        var id: Long = 0,
        @SerializedName(CREATED_AT) @ColumnInfo(name = CREATED_AT)
        var createdAt: Long = System.currentTimeMillis(),
        @SerializedName(TRANSITION_EVENTS) @ColumnInfo(name = TRANSITION_EVENTS)
        var transitionEvents: List<ActivityTransitionEvent> = ArrayList()
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // A data class is final, so this is-check accepts exactly this type.
        if (other !is ActivityTransitionEntity) return false

        if (id != other.id) return false
        if (createdAt != other.createdAt) return false
        if (transitionEvents != other.transitionEvents) return false

        return true
    }

    /**
     * Uses the same three fields as equals, keeping equal objects' hashes equal.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + createdAt.hashCode()
        result = 31 * result + transitionEvents.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityTransitionEntity(id=$id, createdAt=$createdAt, transitionEvents=$transitionEvents)"
    }

    companion object {
        const val ACTIVITY_TRANSITION = "activity_transition"
        const val ID = "id"
        const val CREATED_AT = "created_at"
        /**
         * SQLite treats column names case-insensitively, but the Gson key keeps this exact casing.
         */
        const val TRANSITION_EVENTS = "transition_EVENTS"

        /**
         * Only the event list is taken from the result. id and createdAt keep their defaults.
         */
        fun build(activityTransitionResult: ActivityTransitionResult): ActivityTransitionEntity {
            return ActivityTransitionEntity(
                    transitionEvents = activityTransitionResult.transitionEvents)
        }
    }

}
