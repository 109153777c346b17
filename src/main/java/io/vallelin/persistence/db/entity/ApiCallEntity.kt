/*
 * Stores one API call as a Room row: its endpoint, a timestamp, metered and unmetered byte counts,
 * and a day key. Each field uses the same name for Gson and for its column.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import io.vallelin.utils.time.DateUtils

/**
 * Each single-column index lets queries that filter or sort by that column avoid scanning the
 * whole table.
 */
@Entity(
        tableName = "apicall",
        indices = [
            Index("endpoint"),
            Index("time"),
            Index("day_month_year"),
            Index("metered_bytes")
        ]
)
/**
 * Defaults are evaluated in order, so leaving out dayMonthYear derives it from the time passed in.
 * A byte count of -1 means none was given, and id 0 lets Room assign the key on insert.
 */
data class ApiCallEntity @JvmOverloads constructor(

    @field:SerializedName("endpoint")
    @ColumnInfo(name = "endpoint")
    var endpoint: String = "",

    @field:SerializedName("time")
    @ColumnInfo(name = "time")
    var time: Long = System.currentTimeMillis(),

    @field:SerializedName("metered_bytes")
    @ColumnInfo(name = "metered_bytes")
    var meteredBytes: Long = -1L,

    @field:SerializedName("unmetered_bytes")
    @ColumnInfo(name = "unmetered_bytes")
    var unmeteredBytes: Long = -1L,

    @field:SerializedName("day_month_year")
    @ColumnInfo(name = "day_month_year")
    var dayMonthYear: String = DateUtils.formatDayMonthYear(time),

    @field:SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
)
