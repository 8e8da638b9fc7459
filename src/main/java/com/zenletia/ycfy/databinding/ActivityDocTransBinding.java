package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

/**
 * Base binding for the document translation screen, fields in the order the Impl passes the views:
 * a back, b reset button, c main button, d file card, g import card, h other-apps card, i file
 * delete, n file type icon, u swap, j upload placeholder, k record area, l progress animation,
 * m record list, w file name, v all-records link, s/t source/target language, r progress bar, q clear
 * history.
 */
public abstract class ActivityDocTransBinding extends ViewDataBinding {

  public final AppCompatImageView a;
  public final AppCompatTextView b;
  public final AppCompatTextView c;
  public final ConstraintLayout d;
  public final ConstraintLayout g;
  public final ConstraintLayout h;
  public final AppCompatImageView i;
  public final AppCompatImageView n;
  public final AppCompatImageView u;
  public final AppCompatImageView j;
  public final LinearLayout k;
  public final LottieAnimationView l;
  public final RecyclerView m;
  public final AppCompatTextView w;
  public final AppCompatTextView v;
  public final AppCompatTextView s;
  public final AppCompatTextView t;
  public final ProgressBar r;
  /** The clear-history button (id clear), which the generated Impl does not hand over. */
  public final AppCompatTextView q;

  public ActivityDocTransBinding(Object _bindingComponent, View _root, AppCompatImageView a,
      AppCompatTextView b, AppCompatTextView c, ConstraintLayout d, ConstraintLayout g,
      ConstraintLayout h, AppCompatImageView i, AppCompatImageView n, AppCompatImageView u,
      AppCompatImageView j, LinearLayout k, LottieAnimationView l, RecyclerView m,
      AppCompatTextView w, AppCompatTextView v, AppCompatTextView s, AppCompatTextView t,
      ProgressBar r) {
    super(_bindingComponent, _root, 0);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.g = g;
    this.h = h;
    this.i = i;
    this.n = n;
    this.u = u;
    this.j = j;
    this.k = k;
    this.l = l;
    this.m = m;
    this.w = w;
    this.v = v;
    this.s = s;
    this.t = t;
    this.r = r;
    this.q = _root.findViewById(R.id.clear);
  }
}
