/*
 * Collector that passes each emitted Number to the callback truncated to an Int, so 2.9 becomes 2.
 */
package phone.login

import kotlinx.coroutines.flow.FlowCollector

class IntCollector(private val callback: (Int) -> Unit) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        callback(value.toInt())
    }
}
