package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Headset settings page. Fields in the order the Impl passes the views: a back, b device address,
 * c copy, d connected, e connect link, f device name, g settings row, h usage guide row, i status bar.
 */
public abstract class FragmentHeadsetSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView a;

  @NonNull
  public final android.widget.TextView b;

  @NonNull
  public final android.widget.TextView c;

  @NonNull
  public final android.widget.TextView d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.TextView f;

  @NonNull
  public final android.widget.LinearLayout g;

  @NonNull
  public final android.widget.LinearLayout h;

  @NonNull
  public final android.view.View i;

  public FragmentHeadsetSettingsLayoutBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView a,
      android.widget.TextView b,
      android.widget.TextView c,
      android.widget.TextView d,
      android.widget.TextView e,
      android.widget.TextView f,
      android.widget.LinearLayout g,
      android.widget.LinearLayout h,
      android.view.View i) {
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
  }
}
