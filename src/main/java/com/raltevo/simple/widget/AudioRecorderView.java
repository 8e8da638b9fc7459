/*
 * Extends the Lottie animation view. Touch coordinates are read, but every event still goes to the
 * superclass handler unchanged, and the state getter always reports 1.
 */
package com.raltevo.simple.widget;

import android.content.Context;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.airbnb.lottie.LottieAnimationView;

public class AudioRecorderView extends LottieAnimationView {

    public interface OnRecorderListener {

    }

    /**
     * Final and initialised to 1, so getCurState() always returns 1.
     */
    public final int curState = 1;


    public AudioRecorderView(Context context) {
        this(context,null);
    }

    public AudioRecorderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void setOnRecorderListener(OnRecorderListener listener) {

    }

    public int getCurState() {
        return curState;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:

                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:

            default:
                break;
        }
        // The result comes from the superclass, so whether a gesture is consumed depends on the
        // base view's clickable state and listeners.
        return super.onTouchEvent(event);
    }
}
