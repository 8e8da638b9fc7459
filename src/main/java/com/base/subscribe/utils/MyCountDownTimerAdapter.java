/*
 * Bridges Android's CountDownTimer to MyCountDownTimer: each tick marks the owner running and
 * forwards the remaining milliseconds to its callback, if one is set.
 */
package com.base.subscribe.utils;

import android.os.CountDownTimer;

public final class MyCountDownTimerAdapter extends CountDownTimer {
    public final MyCountDownTimer timer;

    public MyCountDownTimerAdapter(MyCountDownTimer timer, long j, long j2) {
        super(j, j2);
        this.timer = timer;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        // On finish a set callback gets a final tick of 0 before finishCountDown runs, so
        // listeners see a zero reading before the owner ends the countdown.
        MyCountDownTimer.OnTimerCallBack onTimerCallBack = this.timer.mCallBack;
        if (onTimerCallBack != null) {
            onTimerCallBack.onTick(0L);
        }
        this.timer.finishCountDown();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        this.timer.mIsRunning = true;
        MyCountDownTimer.OnTimerCallBack onTimerCallBack = this.timer.mCallBack;
        if (onTimerCallBack != null) {
            onTimerCallBack.onTick(j);
        }
    }
}
