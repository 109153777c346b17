/*
 * Calls LazyLabel.create with "mpeg_transport_stream" on every invocation and returns the result.
 */
package app.tracking

import app.lazy.LazyLabel

object TransportStreamLabel : () -> Any? {
    override fun invoke(): Any? = LazyLabel.create("mpeg_transport_stream")
}
