package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The two composite indices serve lookups by uuid, major and minor, either alone or with
 * mac_address as the leading column. locationTime has its own index for time-based filtering or
 * ordering.
 */
@Entity(
        tableName = "bcapture",
        indices = [
            Index("locationTime"),
            Index("uuid", "major", "minor"),
            Index("mac_address", "uuid", "major", "minor")
        ]
)
data class BCaptureEntity @JvmOverloads constructor(

    @field:SerializedName("id")
    @ColumnInfo(name = "id")
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0,

    @field:SerializedName("mac_address")
    @ColumnInfo(name = "mac_address")
    var mac_address: String = "",

    @field:SerializedName("uuid")
    @ColumnInfo(name = "uuid")
    var uuid: String = "",

    @field:SerializedName("major")
    @ColumnInfo(name = "major")
    var major: String = "",

    @field:SerializedName("minor")
    @ColumnInfo(name = "minor")
    var minor: String = "",

    @field:SerializedName("mumm")
    @ColumnInfo(name = "mumm")
    var mumm: String = "",

    @field:SerializedName("distance")
    @ColumnInfo(name = "distance")
    var distance: Double = 0.0,

    @field:SerializedName("bluetooth_name")
    @ColumnInfo(name = "bluetooth_name")
    var bluetooth_name: String = "",

    @field:SerializedName("locationTime")
    @ColumnInfo(name = "locationTime")
    var locationTime: Long = -1L,

    @field:SerializedName("scannedAt")
    @ColumnInfo(name = "scannedAt")
    var scannedAt: Long = -1L,

    @field:SerializedName("layout_name")
    @ColumnInfo(name = "layout_name")
    var layoutName: String = "",

    @field:SerializedName("rssi")
    @ColumnInfo(name = "rssi")
    var rssi: Int = Integer.MIN_VALUE,

    @field:SerializedName("hasLocation")
    @ColumnInfo(name = "hasLocation")
    var hasLocation: Boolean = false
) : Serializable {

    // Lists all thirteen properties in constructor order and quotes each string field, so an empty
    // default prints as '' instead of disappearing.
    override fun toString(): String {
        return "BCaptureEntity(id=$id, mac_address='$mac_address', uuid='$uuid', major='$major', " +
                "minor='$minor', mumm='$mumm', distance=$distance, bluetooth_name='$bluetooth_name', " +
                "locationTime=$locationTime, scannedAt=$scannedAt, layoutName='$layoutName', " +
                "rssi=$rssi, hasLocation=$hasLocation)"
    }
}
