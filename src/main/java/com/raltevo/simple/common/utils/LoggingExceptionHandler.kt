package com.raltevo.simple.common.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A [CoroutineExceptionHandler] that swallows uncaught exceptions.
 */
class LoggingExceptionHandler :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Only exceptions a coroutine does not catch itself arrive here. Once installed in a context,
     * they stop here instead of reaching the thread's uncaught-exception handler.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception is only turned into text; nothing is reported.
        exception.toString()
    }
}
