package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the subtitle translation screen, fields in the order the Impl passes the views:
 * a back, b setting, c source language, d start, e switch language, f target language.
 */
public abstract class ActivitySubtitleTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView a;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final TextView f;

  public ActivitySubtitleTranslateBinding(Object _bindingComponent, View _root, ImageView a,
      ImageView b, TextView c, ImageView d, ImageView e, TextView f) {
    super(_bindingComponent, _root, 0);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
  }
}
