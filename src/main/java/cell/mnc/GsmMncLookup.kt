/*
 * Reads the MNC string of the GSM identity given at construction through CellInfoUtils.ifApi28
 * with GsmMncStringReader, and casts the result to String?.
 */
package cell.mnc

import android.telephony.CellIdentityGsm
import app.monitor.CellInfoUtils

internal class GsmMncLookup(
    private val identity: CellIdentityGsm
) : (CellIdentityGsm) -> String? {
    override fun invoke(p1: CellIdentityGsm): String? =
        CellInfoUtils.ifApi28(identity, GsmMncStringReader) as String?
}
