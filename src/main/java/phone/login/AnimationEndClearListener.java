/*
 * Animator listener that, when an animation ends, clears any view animation still on the holder's
 * ProgressBar; unlike ProgressHideListener it leaves progress, visibility and the animating flag
 * alone.
 */
package phone.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndClearListener extends AnimatorListenerAdapter {
    public final ProgressBarHolder holder;

    public AnimationEndClearListener(ProgressBarHolder progressBarHolder) {
        this.holder = progressBarHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.holder.progressBar.clearAnimation();
    }
}
