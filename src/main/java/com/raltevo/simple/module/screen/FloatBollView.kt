/*
 * A floating overlay view that slides its clTransArea panel off the screen edge when the user
 * touches outside it or presses back, then passes itself to hideCallback. The window layout params
 * are built in a field for an overlay window positioned from the top-left corner. hideAnimator is
 * shared between hide and onDetachedFromWindow, so only one slide runs at a time and a running
 * slide is cancelled when the view leaves the window.
 */
package com.raltevo.simple.module.screen

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenletia.ycfy.R

class FloatBollView(context: Context, private val hideCallback: ((FloatBollView, View) -> Unit)?) : FrameLayout(context, null) {

    private var hideAnimator: ObjectAnimator? = null
    private val animDuration = 250L
    private var anchorView: View? = null
    private var transArea: ConstraintLayout? = null
    private var isLeftAligned = true
    private val layoutParams = WindowManager.LayoutParams().apply {
        type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            WindowManager.LayoutParams.TYPE_SYSTEM_ALERT

        format = PixelFormat.RGBA_8888
        // FLAG_NOT_TOUCH_MODAL lets touches outside this window reach the windows behind it, while
        // FLAG_WATCH_OUTSIDE_TOUCH still reports them to this view as ACTION_OUTSIDE, which
        // dispatchTouchEvent uses to hide.
        flags = (WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With START and TOP gravity, the x and y of these params are offsets from the top-left
        // corner of the screen.
        gravity = Gravity.START or Gravity.TOP
    }

    /**
     * Recomputed on each hide from the panel width, so it is negative, e.g. -300 for a 300 px wide
     * panel.
     */
    private var hideDistance = -1f

    fun hide(view: View) {
        // A slide in progress or a detached view ignores further hide requests, so repeated
        // outside touches start no second animation or callback.
        if ((hideAnimator?.isRunning) == true) return
        if (!isAttachedToWindow) return
        // When transArea is unset, the panel is looked up by id, so the inflated content must
        // contain a ConstraintLayout with id clTransArea.
        val currTransArea = transArea ?: findViewById<ConstraintLayout>(R.id.clTransArea)
        hideDistance = -currTransArea.width.toFloat()
        // Left-aligned panels slide to hideDistance and others to its negation, e.g. a 300 px
        // panel moves from 0 to -300 or from 0 to +300.
        hideAnimator = ObjectAnimator.ofFloat(currTransArea, "translationX", 0f, if (isLeftAligned) hideDistance else -hideDistance).apply {
            duration = animDuration
            interpolator = AccelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Android also calls onAnimationEnd after cancel, so the callback runs when
                    // onDetachedFromWindow cancels a slide as well.
                    hideCallback?.invoke(this@FloatBollView, view)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        }
        hideAnimator?.start()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // Only the ACTION_DOWN of a back press hides, so one press starts the slide once; the
        // event is still passed on to super.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN && isAttachedToWindow) {
            hide(this)
        }
        return super.dispatchKeyEvent(event)
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The bounds check uses view-local coordinates, so for a 200 by 100 view a touch at x 250
        // or y -5 starts hiding; the touch is still dispatched normally.
        if (event != null) {
            val x = event?.x ?: 0f
            val y = event?.y ?: 0f
            // Hide when the touch lies outside the view bounds
            if (x < 0 || y < 0 || x > this.width || y > this.height || (x == 0f && y == 0f)) {
                hide(this)
            }
        }

        return super.dispatchTouchEvent(event)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A running slide is cancelled when the window is removed, so the animator stops driving a
        // detached view.
        hideAnimator?.let {
            if (it.isRunning) {
                hideAnimator?.cancel()
            }
        }
    }
}
