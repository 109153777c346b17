/*
 * Returns the GSM identity's MNC string as reported, which may be null.
 */
package cell.mnc

import android.telephony.CellIdentityGsm

object GsmMncStringReader : (CellIdentityGsm) -> String? {
    override fun invoke(p1: CellIdentityGsm): String? = p1.mncString
}
