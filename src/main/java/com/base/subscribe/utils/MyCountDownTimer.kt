/*
 * Runs a countdown from a fixed total in fixed steps on top of Android's CountDownTimer and
 * reports start, tick and finish through OnTimerCallBack. start() cancels any earlier timer, loads
 * the total from mTimes, then either finishes at once or calls onStart and starts a
 * MyCountDownTimerAdapter that is given this instance. The running flag and callback are internal
 * fields so other code in the module can reach them.
 */
package com.base.subscribe.utils

import android.os.CountDownTimer
import androidx.annotation.Keep

@Keep
class MyCountDownTimer(private var mTimes: Long, private var mIntervalTime: Long = 1000L) {

    private var mTimer: CountDownTimer? = null

    private var mAllTimes: Long = 0

    @JvmField
    internal var mIsRunning = false

    private var mIsStart = false

    @JvmField
    internal var mCallBack: OnTimerCallBack? = null

    private fun reset() {
        mAllTimes = 0
    }

    fun cancel() {
        mTimer?.cancel()
        mIsStart = false
        mIsRunning = false
        mTimer = null
    }

    fun isRunning(): Boolean {
        return mIsRunning
    }

    /**
     * Calls onFinish before clearing the flags, and does not cancel or null mTimer.
     */
    fun finishCountDown() {
        mCallBack?.onFinish()
        mIsStart = false
        mIsRunning = false
    }

    fun start(callBack: OnTimerCallBack?) {
        mTimer?.cancel()
        reset()
        mAllTimes = mTimes
        mCallBack = callBack
        mIsStart = true
        // A zero or negative total skips onStart and goes straight to onFinish.
        if (mAllTimes <= 0) {
            finishCountDown()
            return
        }
        callBack?.onStart(mAllTimes)
        // 总时长加上半个间隔时间
        mTimer =
            MyCountDownTimerAdapter(
                this, mAllTimes + mIntervalTime / 2,
                mIntervalTime
            ).start()
    }

    @Keep
    interface OnTimerCallBack {
        fun onStart(startTimes: Long)

        fun onTick(times: Long)

        fun onFinish()
    }

    @Keep
    abstract class DefaultTimerCallBack : OnTimerCallBack {
        override fun onStart(startTimes: Long) {}
    }
}
