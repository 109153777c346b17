/*
 * Reads the MNC string of the LTE identity given at construction through CellInfoUtils.ifApi28
 * with LteMncStringReader, and casts the result to String?.
 */
package cell.mnc

import android.telephony.CellIdentityLte
import app.monitor.CellInfoUtils

internal class LteMncLookup(
    private val identity: CellIdentityLte
) : (CellIdentityLte) -> String? {
    override fun invoke(p1: CellIdentityLte): String? =
        CellInfoUtils.ifApi28(identity, LteMncStringReader) as String?
}
