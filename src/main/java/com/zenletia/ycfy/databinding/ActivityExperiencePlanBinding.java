/*
 * Base binding for the experience-plan screen. It holds the back button, the plan-state image and
 * the toolbar as final fields set once by the constructor. It passes 0 to ViewDataBinding as the
 * count of observable local fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityExperiencePlanBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatImageView ivExperiencePlanState;

  @NonNull
  public final ConstraintLayout toolbar;

  public ActivityExperiencePlanBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, AppCompatImageView ivExperiencePlanState,
      ConstraintLayout toolbar) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.ivExperiencePlanState = ivExperiencePlanState;
    this.toolbar = toolbar;
  }
}
