/*
 * Drops clicks that come too soon after the last accepted one and runs the
 * ActionDebouncingClickListener action for the rest. It has two modes: a canClick flag shared by
 * all instances and reset by a runnable posted after intervalMillis, or per-view deadlines kept in
 * DebouncingUtils.lastRunTimes under the view's hash code. useGlobalGate is fixed at false, so the
 * per-view path is the one taken.
 */
package com.raltevo.simple.utils

import android.os.SystemClock
import android.text.TextUtils
import android.view.View

/**
 * 防抖点击监听器
 *
 */
abstract class OnDebouncingClickListener(
    val intervalMillis: Long
) : View.OnClickListener {

    val useGlobalGate: Boolean = false

    companion object {
        // 标志位，限制所有此类控件在某个时间段内只能点击一次
        @JvmField
        var canClick = true

        val resetRunnable = Runnable { canClick = true }
    }

    override fun onClick(v: View) {
        if (useGlobalGate) {
            if (canClick) {
                canClick = false
                v.postDelayed(resetRunnable, intervalMillis)
                // 执行点击回调
                (this as ActionDebouncingClickListener).action.invoke(v)
            }
        } else {
            val key = v.hashCode().toString()
            if (TextUtils.isEmpty(key)) {
                throw IllegalArgumentException("The key is null.")
            }
            if (intervalMillis < 0) {
                throw IllegalArgumentException("The duration is less than 0.")
            }
            val curTime = SystemClock.elapsedRealtime()
            val keyTimeMap = DebouncingUtils.lastRunTimes
            // 记录过多时清理已过期的记录
            if (keyTimeMap.size >= 64) {
                val iterator = keyTimeMap.entries.iterator()
                while (iterator.hasNext()) {
                    if (curTime >= iterator.next().value) {
                        iterator.remove()
                    }
                }
            }
            val validTime = keyTimeMap[key]
            // Stores the next allowed time; e.g. with interval 500, a click at 10000 stores 10500,
            // a click at 10300 is ignored, and one at 10500 runs.
            if (validTime == null || curTime >= validTime) {
                keyTimeMap[key] = curTime + intervalMillis
                // 执行点击回调
                (this as ActionDebouncingClickListener).action.invoke(v)
            }
        }
    }
}
