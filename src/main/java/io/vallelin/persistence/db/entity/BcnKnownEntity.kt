package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Entity for Beacons.
 *
 * @property id [Int] primary key. **Default = 0**
 * @property uuid [String] uuid of the Beacon. **Default = ""**
 * @property major [String] major of the Beacon. **Default = ""**
 * @property minor [String] minor of the Beacon. **Default = ""**
 * @property isLocal [Boolean] isLocal flag. **Default = false**
 * @property hasThree [Boolean] hasThree flag. **Default = false**
 * @property updatedAt [Long] date (millis). **Default = -1.toLong()**
 * @property device_lat [String] device latitude. **Default = ""**
 * @property device_lng [String] device longitude. **Default = ""**
 *
 * @constructor Constructor with default values.
 */
@Entity(tableName = "bcn_known", indices = [Index(value = ["uuid", "major", "minor"], unique = true), Index(value = ["hasThree"])])
data class BcnKnownEntity(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "id")
        @SerializedName("id") var id: Int = 0,
        @ColumnInfo(name = "uuid")
        @SerializedName("uuid") var uuid: String = "",
        @ColumnInfo(name = "major")
        @SerializedName("major") var major: String = "",
        @ColumnInfo(name = "minor")
        @SerializedName("minor") var minor: String = "",
        @ColumnInfo(name = "isLocal")
        @SerializedName("isLocal") var isLocal: Boolean = false,
        @ColumnInfo(name = "hasThree")
        @SerializedName("hasThree") var hasThree: Boolean = false,
        @ColumnInfo(name = "updatedAt")
        @SerializedName("updatedAt") var updatedAt: Long = -1,
        @ColumnInfo(name = "device_lat")
        @SerializedName("device_lat") var device_lat: String = "",
        @ColumnInfo(name = "device_lng")
        @SerializedName("device_lng") var device_lng: String = "")
: Serializable {

    /**
     * Strings are wrapped in quotes so the empty default values still show up, as ''. The unique
     * index on uuid, major and minor allows only one row per beacon triple, including the
     * all-empty default triple. The generated equals still compares id as well, so two objects for
     * the same beacon with different ids are not equal.
     */
    override fun toString(): String {
        return "BcnKnownEntity(id=$id, uuid='$uuid', major='$major', minor='$minor', isLocal=$isLocal, hasThree=$hasThree, updatedAt=$updatedAt, device_lat='$device_lat', device_lng='$device_lng')"
    }
}
