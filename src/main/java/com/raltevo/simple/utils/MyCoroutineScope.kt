package com.raltevo.simple.utils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 在主线程执行 block，完成后回调 onSuccess，出现异常时回调 onError
 */
fun <T> CoroutineScope.rxLaunch(init:CoroutineBuilder<T>.() -> Unit){
    val contextMain = Dispatchers.Main
    val builder = CoroutineBuilder<T>()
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
