/*
 * Reads the MNC string of the WCDMA identity given at construction through CellInfoUtils.ifApi28
 * with WcdmaMncStringReader, and casts the result to String?.
 */
package cell.mnc

import android.telephony.CellIdentityWcdma
import app.monitor.CellInfoUtils

internal class WcdmaMncLookup(
    private val identity: CellIdentityWcdma
) : (CellIdentityWcdma) -> String? {
    override fun invoke(p1: CellIdentityWcdma): String? =
        CellInfoUtils.ifApi28(identity, WcdmaMncStringReader) as String?
}
