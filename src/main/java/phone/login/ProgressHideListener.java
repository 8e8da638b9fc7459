/*
 * At the end of a hide animation it clears the bar's view animation, resets progress to 0, hides
 * the bar as GONE (8) and clears animating, leaving the holder ready for the next run.
 */
package phone.login;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ProgressHideListener extends AnimatorListenerAdapter {
    public final ProgressBarHolder holder;

    public ProgressHideListener(ProgressBarHolder progressBarHolder) {
        this.holder = progressBarHolder;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ProgressBarHolder progressBarHolder = this.holder;
        progressBarHolder.progressBar.clearAnimation();
        progressBarHolder.progressBar.setProgress(0);
        progressBarHolder.progressBar.setVisibility(8);
        progressBarHolder.animating = false;
    }
}
