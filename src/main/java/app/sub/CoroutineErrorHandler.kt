/*
 * Coroutine context element that hands uncaught coroutine exceptions to the holder's onError
 * callback.
 */
package app.sub

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineErrorHandler(
    private val callbackHolder: CoroutineCallbackHolder
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With no onError set, the exception is dropped here.
        callbackHolder.onError?.invoke(exception)
    }
}
