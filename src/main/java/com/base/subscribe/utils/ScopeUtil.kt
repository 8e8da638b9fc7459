/*
 * Starts coroutines on one shared MainScope, each with an ErrorHandlerContext built from the error
 * lambda plus a dispatcher. The delayed variant waits first and then runs its block on the main
 * thread, the IO variant runs its block on IO, and the UI variant runs it on Main. Every helper
 * returns the Job so callers can cancel it.
 */
package com.base.subscribe.utils

import app.sub.ErrorHandlerContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 全局协程的维护
 * 提供统一的协程调用方式
 */
val mainScope = MainScope()

fun handleDelay(
    block: suspend CoroutineScope.() -> Unit, delayTime: Long, error: ((ex: Throwable) -> Unit)?
): Job {
    val result =
        mainScope.launch(ErrorHandlerContext(error) + Dispatchers.Main) {
            // After withContext returns, execution resumes on Main, so the block runs on the main
            // thread.
            withContext(Dispatchers.IO) {
                delay(delayTime)
            }
            block()
        }
    return result
}

fun handleIO(block: suspend CoroutineScope.() -> Unit, error: ((ex: Throwable) -> Unit)?): Job {
    return mainScope.launch(
        ErrorHandlerContext(
            error
        ) + Dispatchers.IO
    ) {
        block()
    }
}

fun handleUI(block: suspend CoroutineScope.() -> Unit, error: ((ex: Throwable) -> Unit)?): Job {
    val result =
        mainScope.launch(ErrorHandlerContext(error) + Dispatchers.Main) {
            block()
        }
    return result
}
