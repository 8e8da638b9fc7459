/*
 * Moves a floating subtitle button by writing each animated Int into its window layout params,
 * with one listener per axis, so that an X and a Y animation can run together. Each frame pushes
 * the layout to the WindowManager once: from the Y listener while it is animating, otherwise from
 * the X listener.
 */
package ui.subtitle.listener

import android.animation.ValueAnimator
import com.raltevo.simple.module.subtitle.floating.SubtitleFloatButton

/**
 * type 0 moves mWindowLayoutParams.y and any other type moves x. Reaching target clears the matching
 * animating flag.
 */
class FloatButtonAnimatorListener(
    val button: SubtitleFloatButton,
    val target: Int,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (type) {
            0 -> {
                val animatedValue = animator.animatedValue
                if (animatedValue is Int) {
                    button.mWindowLayoutParams.y = animatedValue
                    button.windowManager.updateViewLayout(button, button.mWindowLayoutParams)
                    // The flag is cleared only on a frame whose value equals target exactly; any
                    // other frame leaves it set.
                    if (animatedValue == target) {
                        button.isAnimatingY = false
                    }
                }
            }
            else -> {
                val animatedValue = animator.animatedValue
                if (animatedValue is Int) {
                    button.mWindowLayoutParams.x = animatedValue
                    // While the Y animation runs it already updates the layout
                    if (!button.isAnimatingY) {
                        button.windowManager.updateViewLayout(button, button.mWindowLayoutParams)
                    }
                    if (animatedValue == target) {
                        button.isAnimatingX = false
                    }
                }
            }
        }
    }
}
