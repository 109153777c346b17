/*
 * Defines one row of the Room table tech_signal, and Gson uses the same class to read and write it
 * as JSON. Each property's JSON name matches its column name, so a stored row and its JSON form
 * use the same keys. Unset values fall back to sentinels such as -1, Int.MIN_VALUE, 0, false or
 * empty strings. @JvmOverloads lets Java callers leave out trailing arguments and still get these
 * defaults.
 */
package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import io.vallelin.persistence.db.converters.IntTypeConverters

/**
 * The unique index spans mac, name, time, tech, rssi and loc_at. An insert that matches an
 * existing row in all six columns breaks the constraint. Two rows that differ only in fields
 * outside the index, such as state or scanRecord, therefore count as duplicates. The single-column
 * indexes on time, loc_at and beaconType support filtering or ordering on those columns alone.
 * Because id is autoGenerate, Room treats id = 0 as unset and assigns a new key on insert.
 */
@Entity(tableName = "tech_signal", indices = [Index(value = ["time"]),
                                                Index(value = ["loc_at"]),
                                                Index(value = ["mac","name","time","tech","rssi","loc_at"],
                                                      unique = true),
                                                Index(value = ["beaconType"])])
/**
 * Room cannot store a List<Int> column on its own, so the conversion for connectedProfiles comes
 * from IntTypeConverters. Without this annotation the entity fails Room's schema processing.
 */
@TypeConverters(IntTypeConverters::class)
data class XTechSignalEntity @JvmOverloads constructor(@PrimaryKey(autoGenerate = true) @SerializedName("id")
                             var id: Int = 0,
                             @ColumnInfo(name = "mac")
                             @SerializedName("mac")
                             var mac: String = "",
                             @ColumnInfo(name = "name")
                             @SerializedName("name")
                             var name: String = "",
                             @ColumnInfo(name = "time")
                             @SerializedName("time")
                             var time: Long = -1L,
                             @ColumnInfo(name = "tech")
                             @SerializedName("tech")
                             var tech: String = "",
                             @ColumnInfo(name = "rssi")
                             @SerializedName("rssi")
                             var rssi: Int = Int.MIN_VALUE,
                             @ColumnInfo(name = "loc_at")
                             @SerializedName("loc_at")
                             var loc_at: Long = -1L,
                             @ColumnInfo(name = "scan_record")
                             @SerializedName("scan_record")
                             var scanRecord: String = "",
                             @ColumnInfo(name = "state")
                             @SerializedName("state")
                             var state: Int = 0,
                             @ColumnInfo(name = "major_device_class")
                             @SerializedName("major_device_class")
                             var majorDeviceClass: Int = 0,
                             @ColumnInfo(name = "device_class")
                             @SerializedName("device_class")
                             var deviceClass: Int = 0,
                             @ColumnInfo(name = "connected_profiles")
                             @SerializedName("connected_profiles")
                             var connectedProfiles: List<Int> = listOf(),
                             @ColumnInfo(name = "isCharging")
                             @SerializedName("isCharging")
                             var isCharging: Boolean = false,
                             @ColumnInfo(name = "activity")
                             @SerializedName("activity")
                             var activity: Int = -1,
                             @ColumnInfo(name = "activityConfidence")
                             @SerializedName("activityConfidence")
                             var activityConfidence: Int = -1,
                             @ColumnInfo(name = "transitionActivity")
                             @SerializedName("transitionActivity")
                             var transitionActivity: Int = -1,
                             @ColumnInfo(name = "transitionType")
                             @SerializedName("transitionType")
                             var transitionType: Int = -1,
                             @ColumnInfo(name = "beaconType")
                             @SerializedName("beaconType")
                             var beaconType: String = "") {

    // String fields are shown in single quotes
    override fun toString(): String {
        // This replaces the toString that the data class would generate. It prints every
        // constructor property in declaration order, and connectedProfiles uses the list's own
        // format, for example connectedProfiles=[1, 2]. A property added to the constructor will
        // not appear here until it is written into this template by hand.
        return "XTechSignalEntity(id=$id, mac='$mac', name='$name', time=$time, tech='$tech', rssi=$rssi, " +
                "loc_at=$loc_at, scanRecord='$scanRecord', state=$state, majorDeviceClass=$majorDeviceClass, " +
                "deviceClass=$deviceClass, connectedProfiles=$connectedProfiles, isCharging=$isCharging, " +
                "activity=$activity, activityConfidence=$activityConfidence, " +
                "transitionActivity=$transitionActivity, transitionType=$transitionType, beaconType='$beaconType')"
    }
}
