/*
 * Closes the login activity through FinishActivityAction when an animation ends. The start, repeat
 * and cancel callbacks do nothing.
 */
package phone.login

import android.animation.Animator

class FinishAnimatorListener(private val action: FinishActivityAction) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }
}
