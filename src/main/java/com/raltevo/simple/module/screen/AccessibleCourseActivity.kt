/*
 * Hosts an accessibility guide screen whose bottom panel llBottom is handed to UiAnimationRunnable
 * once laid out. Every close path, both buttons included, goes through the overridden finish. It
 * slides the panel to translationOffset and only then closes the activity without a window
 * transition.
 */
package com.raltevo.simple.module.screen

import android.animation.Animator
import android.os.Bundle
import app.floatbutton.UiAnimationRunnable
import com.zenletia.ycfy.R
import com.zenletia.ycfy.databinding.ActivityAccessibleCourseLayoutBinding
import com.raltevo.simple.base.BaseBindingActivity
import com.raltevo.simple.utils.setDefaultDebouncingClick

class AccessibleCourseActivity : BaseBindingActivity<ActivityAccessibleCourseLayoutBinding>(R.layout.activity_accessible_course_layout) {

    /**
     * Target translationY of llBottom for the exit slide; at the default 0 the panel ends at its
     * laid-out position.
     */
    var translationOffset: Float = 0f
    private val defaultTransitionCode = 0
    override fun initViews(savedInstanceState: Bundle?) {
        binding?.apply {
            ivClose.setDefaultDebouncingClick {
                finish()
            }

            tvOpenTrans.setDefaultDebouncingClick {
                finish()
            }
        }

        // post runs the runnable after llBottom has been laid out, so its measured size is known
        // by then.
        binding?.llBottom?.post(UiAnimationRunnable(this, 1))
    }

    override fun finish() {
        binding?.llBottom?.animate()?.translationY(translationOffset)?.setListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // The superclass finish is called from the animation end so the activity closes only
            // after the 300 ms slide; calling finish here would re-enter this override.
            override fun onAnimationEnd(animation: Animator) {
                super@AccessibleCourseActivity.finish()
                overridePendingTransition(defaultTransitionCode, defaultTransitionCode)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })?.setDuration(300L)?.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Transition ids of 0 turn off the enter animation, and this is set before super.onCreate
        // builds the screen.
        overridePendingTransition(defaultTransitionCode, defaultTransitionCode)
        super.onCreate(savedInstanceState)
    }
}
