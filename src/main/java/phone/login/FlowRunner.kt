/*
 * Collects countdownFlow(interval). onValue runs with the scope before the first emission, each
 * value reaches onCollect as an Int, onFinish runs at the end, and errors are logged.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class FlowRunner(
    private val interval: Int,
    private val onValue: (CoroutineScope) -> Unit,
    private val onFinish: () -> Unit,
    private val onCollect: (Int) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Because onCompletion comes before catch, onFinish still runs when the flow fails, after
        // which the error is logged and swallowed.
        countdownFlow(interval)
            .onStart { flowActionCollector(onValue, coroutineScope) }
            .onCompletion(FlowCompletionAction(onFinish))
            .catch(FlowErrorHandler())
            .collect(IntCollector(onCollect))
    }
}
