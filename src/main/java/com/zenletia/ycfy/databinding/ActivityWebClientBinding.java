/*
 * Stores five final view references for a web page layout. A generated subclass passes them to the
 * constructor, which copies each parameter into the field of the same name. The FrameLayout field
 * webContent is only a container, so the page view itself is not one of these fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The in-app web page: toolbar with back button and title, the WebView's container and the load
 * progress bar. Nothing is data-bound.
 */
public abstract class ActivityWebClientBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvWebTitle;

  @NonNull
  public final FrameLayout webContent;

  public ActivityWebClientBinding(Object _bindingComponent, View _root, AppCompatImageView back,
      ProgressBar progress, ConstraintLayout toolbar, AppCompatTextView tvWebTitle,
      FrameLayout webContent) {
    // Zero: the binding has no observed local fields.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.progress = progress;
    this.toolbar = toolbar;
    this.tvWebTitle = tvWebTitle;
    this.webContent = webContent;
  }
}
