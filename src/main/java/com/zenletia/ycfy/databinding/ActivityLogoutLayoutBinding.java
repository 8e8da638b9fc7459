/*
 * Base binding for the logout screen. It holds the back button, the confirm and title texts and a
 * divider view as final fields, set once by the constructor, and passes 0 observable local fields
 * to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityLogoutLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView confirm;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View line;

  public ActivityLogoutLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, AppCompatTextView confirm, AppCompatTextView title, View line) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.confirm = confirm;
    this.title = title;
    this.line = line;
  }
}
