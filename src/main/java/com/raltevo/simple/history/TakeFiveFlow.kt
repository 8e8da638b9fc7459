package com.raltevo.simple.history

import com.raltevo.simple.database.bean.ITransHistoryBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits only the first five entries of each upstream list
class TakeFiveFlow(
    private val flow: Flow<List<ITransHistoryBean>>
) : Flow<List<ITransHistoryBean>> {

    override suspend fun collect(
        collector: FlowCollector<List<ITransHistoryBean>>
    ) {
        // Each upstream list yields one emission; lists shorter than five, including empty ones,
        // pass through whole.
        flow.collect { value ->
            collector.emit(value.take(5))
        }
    }
}
