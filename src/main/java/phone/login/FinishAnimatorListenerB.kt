/*
 * Behaves the same as FinishAnimatorListener: the activity closes at animation end, and the start,
 * repeat and cancel callbacks do nothing.
 */
package phone.login

import android.animation.Animator

class FinishAnimatorListenerB(private val action: FinishActivityAction) : Animator.AnimatorListener {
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
