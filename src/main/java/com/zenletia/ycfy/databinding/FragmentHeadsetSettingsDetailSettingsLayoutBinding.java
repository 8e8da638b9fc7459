package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Headset detail settings. Fields in the order the Impl passes the views: a auto-end switch, b auto-end
 * tip, c back, d clear history, e font size, f smaller, g larger, h rotate row, i rotate switch, j connect
 * tip switch, k no-auto-play switch, l status bar, m volume down, n volume bar, o volume up.
 */
public abstract class FragmentHeadsetSettingsDetailSettingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView a;

  @NonNull
  public final android.widget.ImageView b;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView c;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout d;

  @NonNull
  public final android.widget.TextView e;

  @NonNull
  public final android.widget.ImageView f;

  @NonNull
  public final android.widget.ImageView g;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout h;

  @NonNull
  public final android.widget.ImageView i;

  @NonNull
  public final android.widget.ImageView j;

  @NonNull
  public final android.widget.ImageView k;

  @NonNull
  public final android.view.View l;

  @NonNull
  public final android.widget.ImageView m;

  @NonNull
  public final com.raltevo.simple.module.headset.setting.detail.VolumeProgressBar n;

  @NonNull
  public final android.widget.ImageView o;

  public FragmentHeadsetSettingsDetailSettingsLayoutBinding(Object _bindingComponent, View _root,
      android.widget.ImageView a,
      android.widget.ImageView b,
      androidx.appcompat.widget.AppCompatImageView c,
      androidx.constraintlayout.widget.ConstraintLayout d,
      android.widget.TextView e,
      android.widget.ImageView f,
      android.widget.ImageView g,
      androidx.constraintlayout.widget.ConstraintLayout h,
      android.widget.ImageView i,
      android.widget.ImageView j,
      android.widget.ImageView k,
      android.view.View l,
      android.widget.ImageView m,
      com.raltevo.simple.module.headset.setting.detail.VolumeProgressBar n,
      android.widget.ImageView o) {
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
    this.m = m;
    this.n = n;
    this.o = o;
  }
}
