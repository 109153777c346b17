/*
 * Reads the MNC string of the NR identity given at construction through CellInfoUtils.ifApi29 with
 * NrMncStringReader, and casts the result to String?.
 */
package cell.mnc

import android.telephony.CellIdentityNr
import app.monitor.CellInfoUtils

internal class NrMncLookup(
    private val identity: CellIdentityNr
) : (CellIdentityNr) -> String? {
    override fun invoke(p1: CellIdentityNr): String? =
        CellInfoUtils.ifApi29(identity, NrMncStringReader) as String?
}
