package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the screen translation permission dialog, fields in the order the Impl passes the
 * views: the two step icons, the accessibility and overlay rows, and the open button.
 */
public abstract class DialogScreenInfoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView imgStatusOne;

  @NonNull
  public final AppCompatImageView imgStatusTwo;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final AppCompatTextView btnGet;

  public DialogScreenInfoLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView imgStatusOne, AppCompatImageView imgStatusTwo, LinearLayout containerTwo,
      LinearLayout containerOne, AppCompatTextView btnGet) {
    super(_bindingComponent, _root, 0);
    this.imgStatusOne = imgStatusOne;
    this.imgStatusTwo = imgStatusTwo;
    this.containerTwo = containerTwo;
    this.containerOne = containerOne;
    this.btnGet = btnGet;
  }
}
