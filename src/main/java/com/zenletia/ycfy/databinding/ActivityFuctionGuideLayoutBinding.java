/*
 * Base binding for the function-guide screen. It holds the back button and the toolbar as final
 * fields and passes 0 observable local fields to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFuctionGuideLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ConstraintLayout toolbar;

  public ActivityFuctionGuideLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, ConstraintLayout toolbar) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.toolbar = toolbar;
  }
}
