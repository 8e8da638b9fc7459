/*
 * Completion handler that runs its action however the flow ends, and ignores the cause.
 */
package phone.login

import kotlinx.coroutines.flow.FlowCollector

class FlowCompletionAction(private val action: () -> Unit) :
    suspend (FlowCollector<*>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        action()
    }
}
