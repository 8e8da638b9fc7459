/*
 * Runs one tick of MyCountDownTimer: takes an interval off tickRemaining, reports it, makes up
 * ticks missed by a late run and reposts itself so later ticks stay aligned with startElapsed.
 */
package com.raltevo.simple.utils

import android.os.SystemClock

class TickRunnable(private val timer: MyCountDownTimer) : Runnable {

    override fun run() {
        timer.isTicking = true

        // 扣除一个间隔的时长
        timer.tickRemaining -= timer.countDownInterval
        if (timer.tickRemaining > 0) {
            timer.callback?.onTick(timer.tickRemaining)

            // 实际流逝时间中超出已通知时长的部分
            var delay: Long
            // n is real elapsed time minus time already reported. E.g. with interval 1000 and a
            // run 2500 ms in, reporting 4000 leaves n 1500, one catch-up tick follows, and n 500
            // gives a next delay of 500.
            var n: Long = (SystemClock.elapsedRealtime() - timer.startElapsed -
                    (timer.millisRemaining - timer.tickRemaining))
            // 超出不止一个间隔时，补发错过的 tick
            while (n > (timer.countDownInterval).also { delay = it } && timer.isTicking) {
                timer.tickRemaining -= delay
                timer.callback?.onTick(timer.tickRemaining)
                n -= delay
                if (timer.tickRemaining <= 0) {
                    timer.callback?.onTick(0)
                    timer.finish()
                    return
                }
            }

            // 下一次 tick 的延迟扣除已超出的时间
            delay = timer.countDownInterval - n

            UiRunner.postDelayedWithToken(timer.token, delay, this)
        } else {
            // Once the subtraction reaches zero or below, 0 is reported and the timer finishes.
            timer.callback?.onTick(0)
            timer.finish()
        }
    }
}
