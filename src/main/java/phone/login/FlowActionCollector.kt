/*
 * Runs action synchronously, with the given scope as its receiver.
 */
package phone.login

import kotlinx.coroutines.CoroutineScope

suspend fun flowActionCollector(action: CoroutineScope.() -> Unit, scope: CoroutineScope) {
    with(scope) { action() }
}
