/*
 * Copies location records from LocXEntity into VisualLocXEntity objects, one output per input, in
 * input order. convertLocXToVisualLocX loops over the list, passes each element to convert and
 * logs the sizes before and after; convert builds a fresh VisualLocXEntity and assigns each listed
 * field from the source.
 */
package io.vallelin.persistence.utils

import io.vallelin.persistence.db.entity.LocXEntity
import io.vallelin.persistence.db.entity.VisualLocXEntity
import timber.log.Timber as XLog

object VisualLocXEntityHelper {

    fun convertLocXToVisualLocX(list: List<LocXEntity>?): List<VisualLocXEntity> {
        val visualLocXEntities = mutableListOf<VisualLocXEntity>()

        // A null or empty input skips the logging and returns the empty mutable list, so callers
        // never receive null.
        if (list?.isNotEmpty() == true) {

            XLog.i("convertLocXToVisualLocX, start, locXEntityList.size = ${list.size}")

            for (locXEntity: LocXEntity in list) {
                visualLocXEntities += convert(locXEntity)
            }

            XLog.i("convertLocXToVisualLocX, " +
                    "end, locXEntityList.size = ${list.size} " +
                    "visualLocXEntities.size = ${visualLocXEntities.size}")
        }

        return visualLocXEntities
    }

    fun convert(locXEntity: LocXEntity): VisualLocXEntity {
        // Only the fields below are copied; any other property of the new VisualLocXEntity keeps
        // whatever its constructor sets.
        return VisualLocXEntity().apply {
            lat = locXEntity.lat
            lng = locXEntity.lng
            alt = locXEntity.alt

            horz_acc = locXEntity.horz_acc
            vert_acc = locXEntity.vert_acc
            hdng = locXEntity.hdng
            speed = locXEntity.speed

            loc_at = locXEntity.loc_at
            capt_at = locXEntity.capt_at
            net = locXEntity.net
            bat = locXEntity.bat
            bgrnd = locXEntity.bgrnd

            ipv4 = locXEntity.ipv4
            ipv6 = locXEntity.ipv6
            provider = locXEntity.provider
            wifi_ssid = locXEntity.wifi_ssid
            wifi_bssid = locXEntity.wifi_bssid

            createdAt = locXEntity.createdAt
        }
    }

}
