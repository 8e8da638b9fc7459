/*
 * Base binding for the floating-window description screen. It holds the Lottie animation view and
 * the root ConstraintLayout as final fields and declares no observable local fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityFloatWindowDescBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView floatWindowLottie;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityFloatWindowDescBinding(Object _bindingComponent, View _root,
      LottieAnimationView floatWindowLottie, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, 0);
    this.floatWindowLottie = floatWindowLottie;
    this.rootLayout = rootLayout;
  }
}
