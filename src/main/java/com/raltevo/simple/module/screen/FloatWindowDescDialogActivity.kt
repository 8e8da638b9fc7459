/*
 * A full-screen activity that plays no window transitions and slides its animation view by the
 * distance between the screen height and the view's own height. Opening it holds the view at that
 * offset, and any finish first animates the view back to that offset before the activity really
 * closes.
 */
package com.raltevo.simple.module.screen

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityFloatWindowDescBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.setDebouncingClick

class FloatWindowDescDialogActivity :
    BaseBindingActivity<ActivityFloatWindowDescBinding>(R.layout.activity_float_window_desc) {

    var translationOffset = 0f

    override fun initViews(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)

        // A tap on the root closes the screen, debounced to 500 ms, through the animated finish
        // below.
        binding?.rootLayout?.setDebouncingClick(interval = 500) {
            finish()
        }

        // Posted so the view has been laid out and its height is known; for example, 2400 px
        // screen minus a 600 px view gives an offset of 1800 px.
        binding?.floatWindowLottie?.post {
            val screenHeight = resources.displayMetrics.heightPixels
            val viewHeight = binding?.floatWindowLottie?.height ?: 0
            translationOffset = screenHeight.toFloat() - viewHeight
            binding?.floatWindowLottie?.syncTopAnimation()
        }
    }

    /**
     * The from and to offsets are equal, so the view is held shifted by the offset for the 700 ms
     * and afterwards, instead of moving.
     */
    private fun View.syncTopAnimation() {
        val animation = TranslateAnimation(
            Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, translationOffset,
            Animation.ABSOLUTE, translationOffset
        )
        animation.duration = 700
        animation.fillBefore = true
        animation.fillAfter = true
        this.startAnimation(animation)
    }

    /**
     * Every finish call, including the root tap, waits for this 300 ms slide to end before the
     * activity closes.
     */
    override fun finish() {
        binding?.floatWindowLottie?.animate()
            ?.translationY(translationOffset.toFloat())
            ?.setListener(object : android.animation.Animator.AnimatorListener {
                override fun onAnimationStart(p0: android.animation.Animator) {}

                override fun onAnimationEnd(p0: android.animation.Animator) {
                    finishActivity()
                }

                override fun onAnimationCancel(p0: android.animation.Animator) {}

                override fun onAnimationRepeat(p0: android.animation.Animator) {}
            })?.setDuration(300)
            ?.start()
    }

    /**
     * Calls the real finish and again turns off the exit transition.
     */
    private fun finishActivity() {
        super.finish()
        overridePendingTransition(0, 0)
    }

}
