package io.vallelin.locs.work.workers.tech

import io.b.d.f

/**
 * Wraps a lambda as f, passing each value, null included, unchanged.
 */
internal class TechSignalConsumer(private val function: (Any?) -> Unit) : f {
    override fun accept(t: Any?) {
        function(t)
    }
}
