/*
 * Adds a launch extension that builds a CoroutineCallbackHolder from the DSL block, uses it as the
 * exception handler's target, and runs rxLaunch on Main with it.
 */
package com.base.subscribe.utils

import app.sub.CoroutineCallbackHolder
import app.sub.CoroutineErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class ScopeLauncher {

    companion object {
        @JvmStatic
        fun CoroutineScope.launch(init: (CoroutineCallbackHolder.() -> Unit)) {
            val holder = CoroutineCallbackHolder().apply(init)
            val exceptionHandler = CoroutineErrorHandler(holder)
            // The launch call here resolves to the library launch that takes a context, not this
            // one-argument extension.
            launch(exceptionHandler) { rxLaunch(Dispatchers.Main, holder) }
        }
    }
}
