/*
 * Wraps the collector in AskedUpdateAdapter and collects the whole flow through that wrapper.
 */
package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> collectInto(collector: FlowCollector<T>, flow: Flow<T>) {
    val adapter = AskedUpdateAdapter(collector)
    flow.collect(adapter)
}
