/*
 * Stores one activity recognition result from Google Play services as a Room row and a
 * Gson-serializable object. build copies the result's fields. id stays 0 so Room assigns a key on
 * insert, and createdAt takes the wall clock at construction. The companion constants name the
 * table and columns and also serve as the JSON keys. DetectedActivityConverter turns the
 * DetectedActivity fields into storable column values.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import com.google.android.gms.location.ActivityRecognitionResult
import com.google.android.gms.location.DetectedActivity
import com.google.gson.annotations.SerializedName

import io.vallelin.persistence.db.converters.DetectedActivityConverter

import java.util.ArrayList

/**
 * Every column except id has its own index. Each index speeds filtering on that column but adds
 * cost to every insert. The probable_activities index covers the converter's stored form.
 */
@Entity(tableName = ActivityRecognitionEntity.ACTIVITY_RECOGNITION,
        indices = [Index(value = [ActivityRecognitionEntity.CREATED_AT]),
            Index(value = [ActivityRecognitionEntity.MOST_PROBABLE_ACTIVITY]),
            Index(value = [ActivityRecognitionEntity.PROBABLE_ACTIVITIES]),
            Index(value = [ActivityRecognitionEntity.DETECTION_TIME]),
            Index(value = [ActivityRecognitionEntity.ELAPSED_TIME])])
/**
 * Room cannot store DetectedActivity or a list of them directly, so this converter maps both
 * fields to column values.
 */
@TypeConverters(DetectedActivityConverter::class)
data class ActivityRecognitionEntity @JvmOverloads constructor(
        @SerializedName(ID) @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID)
        var id: Long = 0,
        @SerializedName(CREATED_AT) @ColumnInfo(name = CREATED_AT)
        var createdAt: Long = System.currentTimeMillis(),
        /**Returns elapsed real-time since system boot when this result was computed.*/
        @SerializedName(ELAPSED_TIME) @ColumnInfo(name = ELAPSED_TIME)
        var elapsedRealtimeMillis: Long = -1,
        @SerializedName(MOST_PROBABLE_ACTIVITY) @ColumnInfo(name = MOST_PROBABLE_ACTIVITY)
        var mostProbableActivity: DetectedActivity? = null,
        @SerializedName(PROBABLE_ACTIVITIES) @ColumnInfo(name = PROBABLE_ACTIVITIES)
        var probableActivities: List<DetectedActivity> = ArrayList(),
        @SerializedName(DETECTION_TIME) @ColumnInfo(name = DETECTION_TIME)
        var detectionTime: Long = -1
) {
    /**
     * Scans probableActivities in order and returns the confidence of the first entry with the
     * given type. It returns 0 when the type is absent or the list is empty. For example, with
     * [(type 7, 80), (type 3, 20)], type 3 gives 20 and type 5 gives 0.
     */
    fun getActivityConfidence(detectedActivityType: Int): Int {
        probableActivities.forEach {
            if (it.type == detectedActivityType)
                return it.confidence
        }
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact-class check rejects subclasses and null.
        if (javaClass != other?.javaClass) return false

        other as ActivityRecognitionEntity

        if (id != other.id) return false
        if (elapsedRealtimeMillis != other.elapsedRealtimeMillis) return false
        if (mostProbableActivity != other.mostProbableActivity) return false
        if (probableActivities != other.probableActivities) return false
        if (detectionTime != other.detectionTime) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    /**
     * Leaves out mostProbableActivity, which equals does compare. Hashes stay consistent, because
     * equal objects still agree on the fields used here.
     */
    override fun hashCode(): Int {
        var result = elapsedRealtimeMillis.hashCode()
        result = 31 * result + probableActivities.hashCode()
        result = 31 * result + detectionTime.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + createdAt.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActivityRecognitionEntity(id=$id, " +
                "createdAt=$createdAt, " +
                "elapsedRealtimeMillis=$elapsedRealtimeMillis, " +
                "mostProbableActivity=$mostProbableActivity, " +
                "probableActivities=$probableActivities, " +
                "detectionTime=$detectionTime)"
    }

    companion object {
        const val ACTIVITY_RECOGNITION = "activity_recog"
        const val ID = "id"
        const val CREATED_AT = "created_at"
        const val ELAPSED_TIME = "elapsed_time"
        const val MOST_PROBABLE_ACTIVITY = "most_probable"
        const val PROBABLE_ACTIVITIES = "probable_activities"
        const val DETECTION_TIME = "detection_time"

        /**
         * detectionTime comes from the result's time. id and createdAt keep their defaults, so a
         * fresh key and the current wall clock apply.
         */
        fun build(recognitionResult: ActivityRecognitionResult): ActivityRecognitionEntity {
            return ActivityRecognitionEntity(
                    elapsedRealtimeMillis = recognitionResult.elapsedRealtimeMillis,
                    mostProbableActivity = recognitionResult.mostProbableActivity,
                    probableActivities = recognitionResult.probableActivities,
                    detectionTime = recognitionResult.time
            )
        }
    }

}
