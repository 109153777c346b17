/*
 * Reads the MNC string of the TD-SCDMA identity given at construction through
 * CellInfoUtils.ifApi28 with TdscdmaMncStringReader, and casts the result to String?.
 */
package cell.mnc

import android.telephony.CellIdentityTdscdma
import app.monitor.CellInfoUtils

internal class TdscdmaMncLookup(
    private val identity: CellIdentityTdscdma
) : (CellIdentityTdscdma) -> String? {
    override fun invoke(p1: CellIdentityTdscdma): String? =
        CellInfoUtils.ifApi28(identity, TdscdmaMncStringReader) as String?
}
