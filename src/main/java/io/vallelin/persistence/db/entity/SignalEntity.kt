/*
 * Room entity for one detected radio signal, keyed in practice by mac, name and tech and tagged
 * with signal strength, location, location time and run start time. Gson reads and writes it under
 * the same names as the columns, and it implements Serializable.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The unique index rejects a second row with the same mac, name and tech at the same loc_at, so
 * each signal is stored once per location time.
 */
@Entity(tableName = "signal",
        indices = [
            Index(value = arrayOf("loc_at")),
            Index(value = arrayOf("mac", "name", "tech", "loc_at"), unique = true),
            Index(value = arrayOf("start_run_time"))
        ])
data class SignalEntity @JvmOverloads constructor(
                        @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Int = 0,
                        @SerializedName("mac") @ColumnInfo(name = "mac") var mac: String = "",
                        @SerializedName("name") @ColumnInfo(name = "name") var name: String = "",
                        @SerializedName("tech") @ColumnInfo(name = "tech") var tech: String = "",
                        @SerializedName("rssi") @ColumnInfo(name = "rssi") var rssi: Int = -90,

                        @SerializedName("loc_at") @ColumnInfo(name = "loc_at") var loc_at: Long = -1L,
                        @SerializedName("lat") @ColumnInfo(name = "lat") var lat: Double = -1.0,
                        @SerializedName("lng") @ColumnInfo(name = "lng") var lng: Double = -1.0,
                        @SerializedName("start_run_time") @ColumnInfo(name = "start_run_time")  var start_run_time: Long = -1L) : Serializable {

    /**
     * Sets [loc_at] and returns this entity for chaining.
     */
    @Ignore
    fun setLoc_at_builder(loc_at: Long): SignalEntity {
        // Changes this instance in place, so the returned object is the same one the caller
        // already holds.
        this.loc_at = loc_at
        return this
    }

    override fun toString(): String {
        return "SignalEntity(id=$id, mac='$mac', name='$name', tech='$tech', rssi=$rssi, loc_at=$loc_at, lat=$lat, lng=$lng, start_run_time=$start_run_time)"
    }
}
