package com.raltevo.simple.utils

import android.view.View
import app.idle.DebouncedClickListener
import app.ui.util.DebouncedClickListener as TimedClickListener
import kotlin.jvm.internal.Ref

/**
 * 批量为 View 设置防抖动点击
 *
 * @param onClick 单一点击回调
 */
fun setClickListeners(vararg views: View?, onClick: () -> Unit) {
    // Every listener gets this same LongRef, so any state kept in it is shared across all the
    // views. Null entries are skipped.
    val time = Ref.LongRef()
    for (v in views) {
        v?.setOnClickListener(DebouncedClickListener(time, onClick))
    }
}

/**
 * 为 View 设置防抖动点击，默认 0.5 s
 *
 * @param onClick 单一点击回调
 */
fun View.setDebouncingClick(interval: Long = 500L, onClick: (View) -> Unit) {
    // interval defaults to 500 ms.
    setOnClickListener(TimedClickListener(interval, onClick, 1))
}

/**
 * The same, called with the view as first argument.
 */
fun setDebouncingClick(interval: Long, view: View, onClick: (View) -> Unit) {
    view.setDebouncingClick(interval, onClick)
}

/**
 * Debounced through ActionDebouncingClickListener (a window per view).
 */
fun View.onDebouncingClick(interval: Long, onClick: (View) -> Unit) {
    setOnClickListener(ActionDebouncingClickListener(interval, onClick))
}

/**
 * A null view (a lookup that found nothing) is left alone.
 */
fun View?.setDefaultDebouncingClick(onClick: (View) -> Unit) {
    this?.onDebouncingClick(500L, onClick)
}
