/*
 * Exposes the views of the touch translation mode screen as final fields with one-letter names,
 * filled once when a concrete subclass calls the constructor. Declaration order (c, b, a, d and so
 * on) matches the argument order, and screen code reads the fields directly.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Touch mode. Fields in the order the Impl passes the views: c back, b empty view, a swap, d list,
 * e settings, f/g source/target language, h status bar, i/j source/target speak areas, k/l their labels.
 */
public abstract class FragmentHeadsetTranslateModeTouchLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView c;

  @NonNull
  public final android.widget.LinearLayout b;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView a;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView d;

  @NonNull
  public final android.widget.ImageView e;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView f;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView g;

  @NonNull
  public final android.view.View h;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout i;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout j;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView k;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView l;

  /**
   * Parameters are positional, and several pairs share a type (f/g, i/j, k/l). Swapping a pair
   * compiles but binds each field to the other side's view. NonNull is not enforced at runtime, so
   * callers must supply every view.
   */
  public FragmentHeadsetTranslateModeTouchLayoutBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView c,
      android.widget.LinearLayout b,
      androidx.appcompat.widget.AppCompatImageView a,
      androidx.recyclerview.widget.RecyclerView d,
      android.widget.ImageView e,
      androidx.appcompat.widget.AppCompatTextView f,
      androidx.appcompat.widget.AppCompatTextView g,
      android.view.View h,
      androidx.constraintlayout.widget.ConstraintLayout i,
      androidx.constraintlayout.widget.ConstraintLayout j,
      androidx.appcompat.widget.AppCompatTextView k,
      androidx.appcompat.widget.AppCompatTextView l) {
    // The 0 means ViewDataBinding tracks no observable local fields for this screen.
    super(_bindingComponent, _root, 0);
    this.c = c;
    this.b = b;
    this.a = a;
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
