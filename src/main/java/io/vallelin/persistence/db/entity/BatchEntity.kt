package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/** A location of a batch of beacon captures, with the device it was taken on. */
@Entity(tableName = "batch", indices = [Index(value = ["time"])])
data class BatchEntity @JvmOverloads constructor(
        @SerializedName("id") @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Int = 0,
        @SerializedName("provider") @ColumnInfo(name = "provider") var provider: String = "",
        @SerializedName("time") @ColumnInfo(name = "time") var time: Long = -1L,
        @SerializedName("elapsed_realtime_nanos") @ColumnInfo(name = "elapsed_realtime_nanos") var elapsed_realtime_nanos: Long = -1L,
        @SerializedName("latitude") @ColumnInfo(name = "latitude") var latitude: Double = -1.0,
        @SerializedName("longitude") @ColumnInfo(name = "longitude") var longitude: Double = -1.0,
        @SerializedName("altitude") @ColumnInfo(name = "altitude") var altitude: Double = -1.0,
        @SerializedName("speed") @ColumnInfo(name = "speed") var speed: Float = -1.0f,
        @SerializedName("bearing") @ColumnInfo(name = "bearing") var bearing: Float = -1.0f,
        @SerializedName("accuracy") @ColumnInfo(name = "accuracy") var accuracy: Float = -1.0f,
        @SerializedName("can_transmit") @ColumnInfo(name = "can_transmit") var can_transmit: Boolean = false,
        @SerializedName("model") @ColumnInfo(name = "model") var model: String = "",
        @SerializedName("sdk_version") @ColumnInfo(name = "sdk_version") var sdk_version: String = "",
        @SerializedName("ad_id") @ColumnInfo(name = "ad_id") var ad_id: String = "",
        @SerializedName("vert_acc") @ColumnInfo(name = "vert_acc") var vert_acc: Float = -1.0f,
        @SerializedName("platform") @ColumnInfo(name = "platform") var platform: String = "",
        @SerializedName("os_version") @ColumnInfo(name = "os_version") var os_version: String = "")
