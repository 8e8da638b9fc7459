/*
 * Because it is keyed as a CoroutineExceptionHandler, the handler takes effect once added to the
 * context of a root coroutine or scope.
 */
package com.raltevo.simple.utils

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class LikeScopeExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {
    // 异常被忽略
    override fun handleException(context: CoroutineContext, e: Throwable) {

    }
}
