package com.raltevo.simple.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在主线程执行 block，完成后回调 onSuccess，出现异常时回调 onError
 */
fun CoroutineScope.rxLaunch(init:CoroutineBuilder.() -> Unit){
    val contextMain = Dispatchers.Main
    val builder = CoroutineBuilder()
    // Callbacks are read after init returns, so setting them later has no effect.
    builder.init()
    //协程中的异常交给 onError 处理
    val handler = CoroutineExceptionHandler { _, throwable ->
        builder.onError?.invoke(throwable)
    }
    this.launch(handler) {
        //通过withContext 切换到主线程中执行
        val result = withContext(contextMain) {
            builder.block?.invoke()
        }
        // This runs on the scope's dispatcher, and an unset block also arrives here with null.
        builder.onSuccess?.invoke(result)
    }
}

/**
 * The same, called with the scope as first argument.
 */
@JvmName("rxLaunchIn")
fun rxLaunch(scope: CoroutineScope, block: CoroutineBuilder.() -> Unit) {
    scope.rxLaunch(block)
}

/**
 * Launches block in scope; an uncaught exception ends in exceptionHandler instead of crashing.
 */
fun launchSafely(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job {
    return scope.launch(com.raltevo.simple.common.utils.exceptionHandler, block = block)
}

/**
 * Runs block on the main thread through the shared handleUI of com.base.subscribe.
 */
fun handleUI(block: suspend CoroutineScope.() -> Unit): Job {
    return com.base.subscribe.utils.handleUI(block, null)
}
