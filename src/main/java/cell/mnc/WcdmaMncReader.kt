/*
 * Builds the WCDMA MNC from its Int, so leading zeros drop: 01 reads "1".
 */
package cell.mnc

import android.telephony.CellIdentityWcdma

object WcdmaMncReader : (CellIdentityWcdma) -> String {
    override fun invoke(p1: CellIdentityWcdma): String = p1.mnc.toString()
}
