/*
 * Room entity recording one work report per row: when it happened, a tag, how long it took and how
 * many items were sent, with indexes for lookups by time, by time and tag, and by duration.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import io.vallelin.utils.time.DateUtils

@Entity(tableName = "work_report",
        indices = [
            Index(value = arrayOf("time")),
            Index(value = arrayOf("time", "tag")),
            Index(value = arrayOf("duration_millis"))
        ])
/**
 * The dayMonthYear default is computed from the time argument of the same call, so passing only a
 * time gives a matching day string; assigning time later does not update it.
 */
data class WorkReportEntity @JvmOverloads constructor(@SerializedName("time") @ColumnInfo(name = "time") var time: Long = System.currentTimeMillis(),
                            @SerializedName("tag") @ColumnInfo(name = "tag") var tag: String = "",
                            @SerializedName("id") @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") var id: Long = 0,
                            @SerializedName("duration_millis") @ColumnInfo(name = "duration_millis") var durationMillis: Long = -1L,
                            @SerializedName("day_month_year") @ColumnInfo(name = "day_month_year") var dayMonthYear: String = DateUtils.formatDayMonthYear(time),
                            @SerializedName("total_sent") @ColumnInfo(name = "total_sent") var totalSent: Int = -1)
