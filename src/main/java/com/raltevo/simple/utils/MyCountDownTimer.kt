/*
 * Counts down millisInFuture in steps of countDownInterval through UiRunner. start resets the
 * counters, calls onStart and posts TickRunnable under this timer's token one interval later;
 * TickRunnable then reports onTick and reposts itself until it calls finish, which reports
 * onFinish. cancel removes the pending posts by token and clears both flags. start returns early
 * while running is true, so a timer must be cancelled or finished before it can be started again.
 */
package com.raltevo.simple.utils

import android.os.SystemClock

class MyCountDownTimer(
    val millisInFuture: Long,
    val countDownInterval: Long
) {

    /**
     * Keys this timer's posts in UiRunner so that cancel removes only them.
     */
    val token = System.currentTimeMillis().toString()

    var isTicking: Boolean = false
    var running: Boolean = false

    var startElapsed: Long = 0

    /**
     * tickRemaining drops by one interval per tick, while millisRemaining keeps the start value,
     * so their difference is the time already reported.
     */
    var tickRemaining: Long = 0
    var millisRemaining: Long = 0
    var callback: OnTimerCallBack? = null

    val tickRunnable = TickRunnable(this)


    /**
     * 停止计时
     */
    @Synchronized
    fun cancel() {
        running = false
        isTicking = false
        UiRunner.removeCallbacks(token)
    }

    /**
     * onFinish runs before running is cleared, so a start call made from inside onFinish returns
     * early.
     */
    fun finish() {
        callback?.onFinish()
        running = false
        isTicking = false
    }

    @Synchronized
    fun start(callback: DefaultTimerCallBack) {
        if (running) {
            return
        }
        tickRemaining = 0
        startElapsed = 0
        millisRemaining = millisInFuture
        val delayMillisRemaining = millisRemaining

        this.callback = callback
        running = true
        callback.onStart(delayMillisRemaining)
        // 没有剩余时间，直接结束
        if (millisRemaining <= 0) {
            // With a zero or negative duration, onStart is followed at once by onFinish and no
            // tick is posted.
            finish()
            return
        }

        // 设置计时开始时间
        startElapsed = SystemClock.elapsedRealtime()

        // 设置剩余 Tick 时长初始值
        tickRemaining = millisRemaining

        // 发送计时通知
        val delay = countDownInterval
        UiRunner.postDelayedWithToken(token, delay, tickRunnable)
    }

    interface OnTimerCallBack {
        fun onStart(timeLong: Long)

        fun onTick(timeLong: Long)

        fun onFinish()
    }

    abstract class DefaultTimerCallBack : OnTimerCallBack
}
