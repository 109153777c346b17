/*
 * Returns the TD-SCDMA identity's MNC string as reported, which may be null.
 */
package cell.mnc

import android.telephony.CellIdentityTdscdma

object TdscdmaMncStringReader : (CellIdentityTdscdma) -> String? {
    override fun invoke(p1: CellIdentityTdscdma): String? = p1.mncString
}
