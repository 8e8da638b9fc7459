package com.raltevo.simple.utils

import android.view.View
import click.TimedClickListener
import debounce.DebouncedClickListener
import kotlin.jvm.internal.Ref

/**
 * 批量为 View 设置防抖动点击
 *
 * @param onClick 单一点击回调
 */
fun setClickListeners(views: Array<View?>, onClick: () -> Unit) {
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
 * @param block 单一点击回调
 */
fun View.setDebouncingClick(duration: Long = 500L, block: (View) -> Unit) {
    // duration defaults to 500 ms.
    setOnClickListener(TimedClickListener(duration, block, 1))
}
