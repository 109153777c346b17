/*
 * Calls LazyLabel.create with "mpeg_multichannel" on every invocation and returns the result.
 */
package app.tracking

import app.lazy.LazyLabel

object MultichannelLabel : () -> Any? {
    override fun invoke(): Any? = LazyLabel.create("mpeg_multichannel")
}
