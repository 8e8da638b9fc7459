package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The network-error page included by the message centre: its root and the retry button (slot 4).
 */
public abstract class LayoutMirrorNetErrBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView retryButton;

  public LayoutMirrorNetErrBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, AppCompatTextView retryButton) {
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.retryButton = retryButton;
  }
}
