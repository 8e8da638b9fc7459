/*
 * Holds the full-screen text screen's views so that its activity reaches them through fields. The
 * constructor copies each parameter into the field of the same name.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the landscape full-screen text (activity_full_screen_show): close button, play
 * button, loading animation, root and the text.
 */
public abstract class ActivityFullScreenShowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  /**
   * bottomAnimation and centerAnimation are both LottieAnimationView, so swapping them in the
   * constructor compiles but binds each one to the other's view.
   */
  @NonNull
  public final LottieAnimationView bottomAnimation;

  @NonNull
  public final LottieAnimationView centerAnimation;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView textView;

  public ActivityFullScreenShowBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, LottieAnimationView bottomAnimation,
      LottieAnimationView centerAnimation, ConstraintLayout rootLayout, AppCompatTextView textView) {
    // The 0 means the binding watches no observable objects, so it only supplies view references.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.bottomAnimation = bottomAnimation;
    this.centerAnimation = centerAnimation;
    this.rootLayout = rootLayout;
    this.textView = textView;
  }
}
