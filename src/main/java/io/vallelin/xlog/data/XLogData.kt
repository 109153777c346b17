package io.vallelin.xlog.data

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.concurrent.TimeUnit

/** One kind of exception: the (error, priority) pair is unique, [total] counts its occurrences. */
@Entity(tableName = "exception_log", indices = [Index(value = ["error", "priority"], unique = true)])
data class ExceptionLog(
        @PrimaryKey(autoGenerate = true) @SerializedName("id") val id: Long = 0,
        @SerializedName("error") val error: String,
        @SerializedName("fatal") val fatal: Boolean,
        @SerializedName("priority") val priority: Int?,
        @SerializedName("uncaught") val uncaught: Boolean,
        @ColumnInfo(name = "sdk_version") @SerializedName("sdk_version") val sdkVersion: String,
        @ColumnInfo(name = "device_model") @SerializedName("device_model") val deviceModel: String,
        @SerializedName("manufacturer") val manufacturer: String,
        @ColumnInfo(name = "last_seen_at") @SerializedName("last_seen_at") val lastSeenAt: Long,
        @SerializedName("total") val total: Int,
        @ColumnInfo(name = "first_seen_at") @SerializedName("first_seen_at") val firstSeenAt: Long,
        @ColumnInfo(name = "class_name") @SerializedName("class_name") val className: String,
        @ColumnInfo(name = "line_number") @SerializedName("line_number") val lineNumber: Int,
        @ColumnInfo(name = "app_version") @SerializedName("app_version") val appVersion: String,
        @ColumnInfo(name = "os_version") @SerializedName("os_version") val osVersion: String,
        @ColumnInfo(name = "stack_trace") @SerializedName("stack_trace") val stackTrace: String,
        @SerializedName("install_id") val install_id: String) {

    fun copyAndIncrementTotal(time: Long) = copy(total = total + 1, lastSeenAt = time)
}

/** Body of `POST sdk-logs`: the encoded list of exception logs. */
data class ExceptionBody(@SerializedName("data") val data: String)

data class Device(val sdkInt: Int, val deviceName: String, val model: String,
                  val manufacturer: String, val version: String) {
    val os: String get() = "$version ($sdkInt)"
}

/** OkHttp timeouts of the log upload; null leaves OkHttp's default. */
data class TimeoutSettings(val readTimeout: Long? = null, val writeTimeout: Long? = null,
                           val connectTimeout: Long? = null, val timeUnit: TimeUnit = TimeUnit.SECONDS)
