/*
 * Re-emits each incoming List to the delegate as a single Flow of its elements; null or non-List
 * values throw ClassCastException.
 */
package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow

class ListCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val items = (value as List<*>).asFlow()
        delegate.emit(items)
    }
}
