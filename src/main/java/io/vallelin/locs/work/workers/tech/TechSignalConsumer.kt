package io.vallelin.locs.work.workers.tech

import io.reactivex.functions.Consumer

/**
 * Wraps a lambda as a Consumer, passing each value, null included, unchanged.
 */
internal class TechSignalConsumer(private val function: (Any?) -> Unit) : Consumer<Any?> {
    override fun accept(t: Any?) {
        function(t)
    }
}
