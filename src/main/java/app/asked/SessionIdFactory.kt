/*
 * Wraps a freshly generated random UUID string in a new RangeSeekBarKey on every call.
 */
package app.asked

import app.net.RangeSeekBarKey
import java.util.UUID

object SessionIdFactory : () -> RangeSeekBarKey {
    override fun invoke(): RangeSeekBarKey {
        return RangeSeekBarKey(UUID.randomUUID().toString())
    }
}
