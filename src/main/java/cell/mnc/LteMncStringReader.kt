/*
 * Returns the LTE identity's MNC string as reported, which may be null.
 */
package cell.mnc

import android.telephony.CellIdentityLte

object LteMncStringReader : (CellIdentityLte) -> String? {
    override fun invoke(p1: CellIdentityLte): String? = p1.mncString
}
