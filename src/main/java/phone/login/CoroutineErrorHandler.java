/*
 * Coroutine exception handler that forwards uncaught coroutine failures to the errorCallback of a
 * shared ExceptionHandlerHolder. The callback is read when a failure happens, so one set after
 * this handler is built still applies; when it is null the exception is not forwarded.
 */
package phone.login;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final ExceptionHandlerHolder holder;

    public CoroutineErrorHandler(ExceptionHandlerHolder exceptionHandlerHolder) {
        // Registering under CoroutineExceptionHandler.Key is what lets coroutines find this
        // element in their context.
        super(CoroutineExceptionHandler.Key);
        this.holder = exceptionHandlerHolder;
    }

    @Override // kotlinx.coroutines.CoroutineExceptionHandler
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        LoginFailureHandler loginFailureHandler = this.holder.errorCallback;
        if (loginFailureHandler != null) {
            loginFailureHandler.invoke(th);
        }
    }
}
