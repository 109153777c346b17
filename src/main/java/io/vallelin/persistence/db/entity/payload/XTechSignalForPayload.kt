/*
 * Turns stored signal entities into a payload object whose JSON field names Gson takes from the
 * @SerializedName annotations. The secondary constructor copies every field from the entity except
 * scanRecord. convertForPayload then uses Gson to parse the entity's scanRecord into a
 * LinkedTreeMap, so it serializes as a nested JSON object. convertListForPayload sends a whole
 * list through that same path. equals, hashCode and toString are written by hand and cover all
 * seventeen properties.
 */
package io.vallelin.persistence.db.entity.payload

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap
import io.vallelin.persistence.db.entity.XTechSignalEntity
import timber.log.Timber.Forest

data class XTechSignalForPayload @JvmOverloads constructor(
    @SerializedName(value = "mac"              ) var mac              : String       = "",
    @SerializedName(value = "name"             ) var name             : String       = "",
    @SerializedName(value = "time"             ) var time             : Long         = -1,
    @SerializedName(value = "tech"             ) var tech             : String       = "",
    @SerializedName(value = "rssi"             ) var rssi             : Int          = Int.MIN_VALUE,
    @SerializedName(value = "loc_at"           ) var loc_at           : Long         = -1,
    @SerializedName(value = "scan_record"      ) var scanRecord       : LinkedTreeMap<*, *>?  = null,
    @SerializedName(value = "state"            ) var state            : Int          = 0,
    @SerializedName(value = "major_device_class") var majorDeviceClass: Int          = 0,
    @SerializedName(value = "device_class"     ) var deviceClass      : Int          = 0,
    @SerializedName(value = "connected_profiles") var connectedProfiles: List<Int> = emptyList(),
    @SerializedName(value = "isCharging") var isCharging: Boolean = false,
    @SerializedName(value = "activity") var activity: Int = -1,
    @SerializedName(value = "activityConfidence") var activityConfidence: Int = -1,
    @SerializedName(value = "transitionActivity") var transitionActivity: Int = -1,
    @SerializedName(value = "transitionType") var transitionType: Int = -1,
    @SerializedName(value = "beaconType") var beaconType: String = "",
){
    // scanRecord stays null here, and only convertForPayload fills it. connectedProfiles is
    // assigned by reference, so the payload and the entity share one list object.
    constructor(xTechSignalEntity: XTechSignalEntity) : this() {
        this.mac                = xTechSignalEntity.mac
        this.name               = xTechSignalEntity.name
        this.time               = xTechSignalEntity.time
        this.tech               = xTechSignalEntity.tech
        this.rssi               = xTechSignalEntity.rssi
        this.loc_at             = xTechSignalEntity.loc_at
        this.state              = xTechSignalEntity.state
        this.majorDeviceClass   = xTechSignalEntity.majorDeviceClass
        this.deviceClass        = xTechSignalEntity.deviceClass
        this.connectedProfiles  = xTechSignalEntity.connectedProfiles
        this.isCharging = xTechSignalEntity.isCharging
        this.activity = xTechSignalEntity.activity
        this.activityConfidence = xTechSignalEntity.activityConfidence
        this.transitionActivity = xTechSignalEntity.transitionActivity
        this.transitionType = xTechSignalEntity.transitionType
        this.beaconType = xTechSignalEntity.beaconType
    }

    companion object {

        fun convertForPayload(gson: Gson, xTechSignalEntity: XTechSignalEntity): XTechSignalForPayload {
            val xTechSignalForPayload = XTechSignalForPayload(xTechSignalEntity)
            try {
                // If parsing fails, the error is caught and logged as a warning, and scanRecord is
                // left null while every other copied field is still returned. Catching Throwable
                // covers more than Gson's JsonSyntaxException.
                xTechSignalForPayload.scanRecord = gson.fromJson(
                    xTechSignalEntity.scanRecord,
                    LinkedTreeMap::class.java
                )
            }catch (t: Throwable) {
                Forest.w(t)
            }

            return xTechSignalForPayload
        }

        /**
         * A null input list gives an empty list, not null. Each element is converted on its own,
         * so a bad scan record only leaves that element's scanRecord null and does not stop the
         * remaining elements.
         */
        fun convertListForPayload(list: List<XTechSignalEntity>?, gson: Gson): List<XTechSignalForPayload> {
            val xTechSignalForPayloadList = list?.map {
                convertForPayload(
                    gson,
                    it
                )
            } ?: listOf()
            // Logs the whole converted list at warning level, using the multi-line toString of
            // each element.
            Forest.w("xTechSignalForPayloadList = $xTechSignalForPayloadList")
            return xTechSignalForPayloadList
        }

    }

    // The raw string keeps its leading newline, trailing indentation and per-line indentation,
    // because trimIndent is not called.
    override fun toString(): String {
        return """
        XTechSignalForPayload(
            mac=$mac,
            name=$name,
            time=$time,
            tech=$tech,
            rssi=$rssi,
            loc_at=$loc_at,
            scanRecord=$scanRecord,
            state=$state,
            majorDeviceClass=$majorDeviceClass,
            deviceClass=$deviceClass,
            connectedProfiles=$connectedProfiles,
            isCharging=$isCharging,
            activity=$activity,
            activityConfidence=$activityConfidence,
            transitionActivity=$transitionActivity,
            transitionType=$transitionType,
            beaconType=$beaconType
        )
        """
    }

    // Compares the same seventeen properties that hashCode combines, so equal objects also produce
    // equal hashes. scanRecord is compared by map contents, since LinkedTreeMap is a Map. Two null
    // scanRecords count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is XTechSignalForPayload) return false
        if (mac != other.mac) return false
        if (name != other.name) return false
        if (time != other.time) return false
        if (tech != other.tech) return false
        if (rssi != other.rssi) return false
        if (loc_at != other.loc_at) return false
        if (scanRecord != other.scanRecord) return false
        if (state != other.state) return false
        if (majorDeviceClass != other.majorDeviceClass) return false
        if (deviceClass != other.deviceClass) return false
        if (connectedProfiles != other.connectedProfiles) return false
        if (isCharging != other.isCharging) return false
        if (activity != other.activity) return false
        if (activityConfidence != other.activityConfidence) return false
        if (transitionActivity != other.transitionActivity) return false
        if (transitionType != other.transitionType) return false
        if (beaconType != other.beaconType) return false

        return true
    }

    // Folds the fields together with the usual multiplier of 31. Int fields are added directly,
    // while Long, String and List fields go through their own hashCode. A null scanRecord adds 0,
    // and isCharging adds 1 or 0. Example: if mac hashes to 1 and name hashes to 2, result is
    // 31*1+2 = 33 after the second step. Overflow wraps around silently.
    override fun hashCode(): Int {
        var result = mac.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + tech.hashCode()
        result = 31 * result + rssi
        result = 31 * result + loc_at.hashCode()
        result = 31 * result + (scanRecord?.hashCode() ?: 0)
        result = 31 * result + state
        result = 31 * result + majorDeviceClass
        result = 31 * result + deviceClass
        result = 31 * result + connectedProfiles.hashCode()
        result = 31 * result + (if (isCharging) 1 else 0)
        result = 31 * result + activity
        result = 31 * result + activityConfidence
        result = 31 * result + transitionActivity
        result = 31 * result + transitionType
        result = 31 * result + beaconType.hashCode()
        return result
    }


}
