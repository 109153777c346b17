package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import io.vallelin.persistence.db.entity.EventEntity.Companion.DATA
import io.vallelin.persistence.db.entity.EventEntity.Companion.DAY_MONTH_YEAR
import io.vallelin.persistence.db.entity.EventEntity.Companion.DURATION_MILLIS
import io.vallelin.persistence.db.entity.EventEntity.Companion.GENERIC
import io.vallelin.persistence.db.entity.EventEntity.Companion.ID
import io.vallelin.persistence.db.entity.EventEntity.Companion.TABLE_NAME
import io.vallelin.persistence.db.entity.EventEntity.Companion.TAG
import io.vallelin.persistence.db.entity.EventEntity.Companion.TIME
import io.vallelin.persistence.db.entity.EventEntity.Companion.TOTAL_SENT
import io.vallelin.utils.time.DateUtils

/**
 * Entity for Events.
 *
 * @property time [Long] Time (millis). **Default = [System.currentTimeMillis]**
 * @property tag [String] Tag about event. **Default = ""**
 * @property durationMillis [Long] Duration (millis). **Default = -1.toLong()**
 * @property dayMonthYear [String] Day, month and year from [DateUtils.formatDayMonthYear]. **Default = [DateUtils.formatDayMonthYear]** with millis as input.
 * @property totalSent [Int] Total sent. **Default = -1**
 * @property data [String] Specific event data. **Default = ""**
 * @property generic [String] Generic event data. **Default = ""**
 * @property id [Long] Primary key. **Default = 0.toLong()**
 *
 * @constructor Constructor with default values.
 */
@Entity(tableName = TABLE_NAME,
        indices = [Index(value = [TIME]),
            Index(value = [TIME, TAG]),
            Index(value = [DURATION_MILLIS])])
/**
 * Kotlin evaluates default arguments in order, so the dayMonthYear default is derived from
 * whatever time was passed and time must stay declared before it. A dayMonthYear passed in
 * explicitly is never checked against time, and assigning time later leaves dayMonthYear
 * unchanged. id comes last and defaults to 0 so positional callers can skip it and Room generates
 * the key on insert.
 */
data class EventEntity(@SerializedName(TIME) @ColumnInfo(name = TIME) var time: Long = System.currentTimeMillis(),
                       @SerializedName(TAG) @ColumnInfo(name = TAG) var tag: String = "",
                       @SerializedName(DURATION_MILLIS) @ColumnInfo(name = DURATION_MILLIS) var durationMillis: Long = -1,
                       @SerializedName(DAY_MONTH_YEAR) @ColumnInfo(name = DAY_MONTH_YEAR) var dayMonthYear: String = DateUtils.formatDayMonthYear(time),
                       @SerializedName(TOTAL_SENT) @ColumnInfo(name = TOTAL_SENT) var totalSent: Int = -1,
                       @SerializedName(DATA) @ColumnInfo(name = DATA) var data: String = "",
                       @SerializedName(GENERIC) @ColumnInfo(name = GENERIC) var generic: String = "",
                       @SerializedName(ID) @PrimaryKey(autoGenerate = true) @ColumnInfo(name = ID) var id: Long = 0) {

    /**
     * These must stay const so they can be used as annotation arguments. Each one serves as both
     * the Room column name and the Gson key, so renaming one changes the stored schema and the
     * JSON field together.
     */
    companion object {

        /**
         * Table name = `event_entity`.
         */
        const val TABLE_NAME = "event_entity"

        /**
         * Column name of [time].
         */
        const val TIME = "time"

        /**
         * Column name of [tag].
         */
        const val TAG = "tag"

        /**
         * Column name of [durationMillis].
         */
        const val DURATION_MILLIS = "duration_millis"

        /**
         * Column name of [dayMonthYear].
         */
        const val DAY_MONTH_YEAR = "day_month_year"

        /**
         * Column name of [totalSent].
         */
        const val TOTAL_SENT = "total_sent"

        /**
         * Column name of [data].
         */
        const val DATA = "data"

        /**
         * Column name of [generic].
         */
        const val GENERIC = "generic"

        /**
         * Column name of [id].
         */
        const val ID = "id"
    }

}
