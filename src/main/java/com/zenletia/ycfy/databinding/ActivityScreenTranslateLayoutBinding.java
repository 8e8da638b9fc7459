package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the screen translation screen, fields in the order the Impl passes the views:
 * a drag-translate help, b float ball state help, c full-screen help, d open/close text, e auto-hide
 * switch, f open/close button, g function guide, h language swap, i/j source/target language,
 * k back, l status bar placeholder.
 */
public abstract class ActivityScreenTranslateLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout a;

  @NonNull
  public final ConstraintLayout b;

  @NonNull
  public final ConstraintLayout c;

  @NonNull
  public final AppCompatTextView d;

  @NonNull
  public final AppCompatImageView e;

  @NonNull
  public final AppCompatImageView f;

  @NonNull
  public final AppCompatImageView g;

  @NonNull
  public final AppCompatImageView h;

  @NonNull
  public final AppCompatTextView i;

  @NonNull
  public final AppCompatTextView j;

  @NonNull
  public final AppCompatImageView k;

  @NonNull
  public final View l;

  public ActivityScreenTranslateLayoutBinding(Object _bindingComponent, View _root,
      ConstraintLayout a, ConstraintLayout b, ConstraintLayout c, AppCompatTextView d,
      AppCompatImageView e, AppCompatImageView f, AppCompatImageView g, AppCompatImageView h,
      AppCompatTextView i, AppCompatTextView j, AppCompatImageView k, View l) {
    super(_bindingComponent, _root, 0);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
    this.k = k;
    this.l = l;
  }
}
