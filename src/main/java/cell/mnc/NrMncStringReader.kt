/*
 * Returns the NR identity's MNC string as reported, which may be null.
 */
package cell.mnc

import android.telephony.CellIdentityNr

object NrMncStringReader : (CellIdentityNr) -> String? {
    override fun invoke(p1: CellIdentityNr): String? = p1.mncString
}
