/*
 * Drives a ProgressBar toward each reported progress value with short animations and fades it out
 * once loading reaches 100. Values below 100 animate the progress property from its current value
 * over 300 ms. The first value of 100 or more jumps straight to the end and fades alpha to zero,
 * then resets the bar to 0 and hides it. The completed flag links the two branches so the fade
 * starts only once per cycle.
 */
package com.raltevo.simple.module.setting.web;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import app.ui.util.ProgressUpdateListener;

import java.util.ArrayList;

/**
 * @memo 进度条控制工具
 */

public class SlowlyProgressBar {
    public final ProgressBar progressBar;

    public SlowlyProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    /**
     * True from the start of the fade until its end listener clears it; while it is true, a
     * further value of 100 or more goes to the plain progress animation instead.
     */
    public boolean completed = false;
    public ArrayList activeAnimators = new ArrayList<>();
    public ArrayList pendingAnimators = new ArrayList<>();

    /**
     * Clears and drops both lists; after the first call they are null, so a second call does
     * nothing.
     */
    public final void release() {
        if (activeAnimators != null) {
            activeAnimators.clear();
            activeAnimators = null;
        }
        if (pendingAnimators != null) {
            pendingAnimators.clear();
            pendingAnimators = null;
        }
    }

    public final void animateProgress(final int targetProgress) {
        int currentProgress = progressBar.getProgress();
        if (targetProgress >= 100 && !completed) {
            completed = true;
            progressBar.setProgress(targetProgress);
            int endPoint = progressBar.getProgress();
            ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(progressBar, "alpha", 1.0f, 0.0f);
            fadeOutAnimator.setDuration(1500);
            fadeOutAnimator.setInterpolator(new DecelerateInterpolator());
            fadeOutAnimator.addUpdateListener(new ProgressUpdateListener(this, endPoint, 1));
            fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    progressBar.clearAnimation();
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.GONE);
                    completed = false;
                }
            });
            fadeOutAnimator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofInt(progressBar, "progress", currentProgress, targetProgress);
            animator.setDuration(300);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    progressBar.clearAnimation();
                }
            });
            animator.start();
        }
    }
}
