package com.base.subscribe.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.sub.CoroutineCallbackHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Runs the holder's request on [block] and hands the result to its callback.
 */
internal fun LifecycleOwner.rxLaunch(
    block: CoroutineContext,
    holder: CoroutineCallbackHolder
) = lifecycleScope.launch {
    // The request runs on the given context, and the callback gets the result back in
    // lifecycleScope. A null request passes null to the callback.
    val res = withContext(block) { holder.request?.invoke() }
    holder.callback?.invoke(res)
}

/**
 * Repeats the holder's request whenever the lifecycle reaches [state];
 * the callback only gets the result while the owner is resumed.
 */
internal fun LifecycleOwner.rxLaunchAndRepeatOn(
    state: Lifecycle.State,
    block: CoroutineContext,
    holder: CoroutineCallbackHolder
) = lifecycleScope.launch {
    repeatOnLifecycle(state) {
        val res = withContext(block) { holder.request?.invoke() }
        // A result that finishes while the owner is started but not resumed is dropped.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            holder.callback?.invoke(res)
        }
    }
}
