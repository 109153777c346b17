/*
 * Location batch whose lastLocation defaults to the list's last entry, or null when empty.
 */
package io.vallelin.locs.location.base

import android.location.Location

internal data class XLocationResultImp(
    override val locations: List<Location> = emptyList(),
    override val lastLocation: Location? = locations.lastOrNull()
) : XLocationResult
