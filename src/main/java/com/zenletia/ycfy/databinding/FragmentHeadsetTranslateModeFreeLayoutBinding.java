package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Free-talk mode. Fields in the order the Impl passes the views: c back, b empty view, a swap,
 * d listening animation, e recording container, f list, g settings, h start, i/j source/target language,
 * k status bar.
 */
public abstract class FragmentHeadsetTranslateModeFreeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView c;

  @NonNull
  public final android.widget.LinearLayout b;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView a;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView d;

  @NonNull
  public final android.widget.LinearLayout e;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView f;

  @NonNull
  public final android.widget.ImageView g;

  @NonNull
  public final android.widget.TextView h;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView i;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView j;

  @NonNull
  public final android.view.View k;

  public FragmentHeadsetTranslateModeFreeLayoutBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView c,
      android.widget.LinearLayout b,
      androidx.appcompat.widget.AppCompatImageView a,
      com.airbnb.lottie.LottieAnimationView d,
      android.widget.LinearLayout e,
      androidx.recyclerview.widget.RecyclerView f,
      android.widget.ImageView g,
      android.widget.TextView h,
      androidx.appcompat.widget.AppCompatTextView i,
      androidx.appcompat.widget.AppCompatTextView j,
      android.view.View k) {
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
  }
}
