/*
 * Catch handler that logs a flow's error under the verify tag, with fallback text for a null
 * message.
 */
package phone.login

import kotlinx.coroutines.flow.FlowCollector

class FlowErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, error: Throwable) {
        LoginLogger.logError("verify", error.message ?: "Unkown Error")
    }
}
