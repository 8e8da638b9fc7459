package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.raltevo.simple.widget.WaveLineView;

/**
 * Base binding for the voice translation screen. The fields keep their short names in the order the
 * Impl passes the views: a back, b clear, c bottom area, d/e target/source record buttons, f the
 * listening group, g swap, h/i target/source record animations, j wave, k list, l/m target/source
 * language groups, n/q target/source record labels, o listen text, p/r source/target language
 * texts, s status bar, t translation mask.
 */
public abstract class FragmentVoiceTranslationLayoutBinding extends ViewDataBinding {

  public final AppCompatImageView a;
  public final AppCompatTextView b;
  public final ConstraintLayout c;
  public final ConstraintLayout d;
  public final ConstraintLayout e;
  public final Group f;
  public final AppCompatImageView g;
  public final LottieAnimationView h;
  public final LottieAnimationView i;
  public final WaveLineView j;
  public final RecyclerView k;
  public final Layer l;
  public final Layer m;
  public final AppCompatTextView n;
  public final AppCompatTextView o;
  public final AppCompatTextView p;
  public final AppCompatTextView q;
  public final AppCompatTextView r;
  public final View s;
  public final View t;

  public FragmentVoiceTranslationLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView a, AppCompatTextView b, ConstraintLayout c, ConstraintLayout d,
      ConstraintLayout e, Group f, AppCompatImageView g, LottieAnimationView h,
      LottieAnimationView i, WaveLineView j, RecyclerView k, Layer l, Layer m,
      AppCompatTextView n, AppCompatTextView o, AppCompatTextView p, AppCompatTextView q,
      AppCompatTextView r, View s, View t) {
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
    this.p = p;
    this.q = q;
    this.r = r;
    this.s = s;
    this.t = t;
  }
}
