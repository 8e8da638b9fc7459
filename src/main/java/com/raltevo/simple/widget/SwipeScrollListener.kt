/*
 * Drives a SwipeMenuLayout's horizontal scroll from a ValueAnimator, reading each animated Int as
 * the new x offset with y held at zero.
 */
package com.raltevo.simple.widget

import android.animation.ValueAnimator

class SwipeScrollListener(private val menuLayout: SwipeMenuLayout, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> menuLayout.scrollTo(animation.animatedValue as Int, 0)
            else -> menuLayout.scrollTo(animation.animatedValue as Int, 0)
        }
    }
}
