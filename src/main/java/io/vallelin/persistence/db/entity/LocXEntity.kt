package io.vallelin.persistence.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import io.vallelin.utils.time.DateUtils

/**
 * A location reading of the device with its context; [all_tech_signals_sent] marks it and its tech
 * signals as uploaded.
 */
@Entity(tableName = "locx", indices = [Index(value = ["loc_at"]), Index(value = ["all_tech_signals_sent"])])
data class LocXEntity @JvmOverloads constructor(
        @SerializedName("createdAt") @ColumnInfo(name = "createdAt") var createdAt: Long = System.currentTimeMillis(),
        @SerializedName("day_month_year") @ColumnInfo(name = "day_month_year") var dayMonthYear: String = DateUtils.formatDayMonthYear(createdAt),
        @SerializedName("id") @ColumnInfo(name = "id") @PrimaryKey(autoGenerate = true) var id: Int = 0,
        @SerializedName("lat") @ColumnInfo(name = "lat") var lat: Double = -1.0,
        @SerializedName("lng") @ColumnInfo(name = "lng") var lng: Double = -1.0,
        @SerializedName("alt") @ColumnInfo(name = "alt") var alt: Double = -1.0,
        @SerializedName("horz_acc") @ColumnInfo(name = "horz_acc") var horz_acc: Float = -1.0f,
        @SerializedName("vert_acc") @ColumnInfo(name = "vert_acc") var vert_acc: Float = -1.0f,
        @SerializedName("hdng") @ColumnInfo(name = "hdng") var hdng: Float = -1.0f,
        @SerializedName("speed") @ColumnInfo(name = "speed") var speed: Float = -1.0f,
        @SerializedName("loc_at") @ColumnInfo(name = "loc_at") var loc_at: Long = -1L,
        @SerializedName("capt_at") @ColumnInfo(name = "capt_at") var capt_at: Long = -1L,
        @SerializedName("net") @ColumnInfo(name = "net") var net: String = "",
        @SerializedName("bat") @ColumnInfo(name = "bat") var bat: Int = -1,
        @SerializedName("source") @ColumnInfo(name = "source") var source: String = "",
        @SerializedName("bgrnd") @ColumnInfo(name = "bgrnd") var bgrnd: Boolean = true,
        @SerializedName("ipv4") @ColumnInfo(name = "ipv4") var ipv4: String = "",
        @SerializedName("ipv6") @ColumnInfo(name = "ipv6") var ipv6: String = "",
        @SerializedName("provider") @ColumnInfo(name = "provider") var provider: String = "",
        @SerializedName("wifi_ssid") @ColumnInfo(name = "wifi_ssid") var wifi_ssid: String = "",
        @SerializedName("wifi_bssid") @ColumnInfo(name = "wifi_bssid") var wifi_bssid: String = "",
        @SerializedName("nstat") @ColumnInfo(name = "nstat") var nstat: Int = -1,
        @SerializedName("fix") @ColumnInfo(name = "fix") var fix: String = "",
        @SerializedName("age") @ColumnInfo(name = "age") var age: Long = -1L,
        @SerializedName("all_tech_signals_sent") @ColumnInfo(name = "all_tech_signals_sent") var all_tech_signals_sent: Boolean = false,
        @SerializedName("tech_signals_gzipped") @ColumnInfo(name = "tech_signals_gzipped") var tech_signals_gzipped: String? = null)
