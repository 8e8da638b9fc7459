/*
 * Holds the headset connection hub's views for a data-binding layout. These are close and settings
 * icons, the device name, a disconnected link, a VIP badge and link, three mode cards and a
 * status-bar view. The constructor copies each parameter into the field of the same name and sets
 * nothing else; a generated subclass supplies the views. Types are written fully qualified, so
 * only View needs an import.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Connection hub of the headset screens. Fields in the order the Impl passes the views: back, connected
 * badge, connect link, VIP link, the three mode cards (free, output, touch), device name, settings, status bar.
 */
public abstract class FragmentHeadsetConnectLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHeadsetConnectClose;

  /**
   * ivHeadsetConnectVipBadge and llHeadsetConnectVipView are typed as TextView, so code using them
   * as image views or as containers will not compile.
   */
  @NonNull
  public final android.widget.TextView ivHeadsetConnectVipBadge;

  @NonNull
  public final android.widget.TextView tvHeadsetConnectDisconnected;

  @NonNull
  public final android.widget.TextView llHeadsetConnectVipView;

  /**
   * The cards arrive as Mode3, Mode2, Mode1, in descending order. All three are ConstraintLayouts,
   * so swapping their arguments would compile and silently swap the cards.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode3;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode2;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode1;

  @NonNull
  public final android.widget.TextView tvHeadsetConnectName;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivHeadsetConnectSetting;

  @NonNull
  public final android.view.View statusBarView;

  public FragmentHeadsetConnectLayoutBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView ivHeadsetConnectClose,
      android.widget.TextView ivHeadsetConnectVipBadge,
      android.widget.TextView tvHeadsetConnectDisconnected,
      android.widget.TextView llHeadsetConnectVipView,
      androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode3,
      androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode2,
      androidx.constraintlayout.widget.ConstraintLayout clHeadsetTranslateMode1,
      android.widget.TextView tvHeadsetConnectName,
      androidx.appcompat.widget.AppCompatImageView ivHeadsetConnectSetting,
      android.view.View statusBarView) {
    // Zero local fields: this binding observes nothing.
    super(_bindingComponent, _root, 0);
    this.ivHeadsetConnectClose = ivHeadsetConnectClose;
    this.ivHeadsetConnectVipBadge = ivHeadsetConnectVipBadge;
    this.tvHeadsetConnectDisconnected = tvHeadsetConnectDisconnected;
    this.llHeadsetConnectVipView = llHeadsetConnectVipView;
    this.clHeadsetTranslateMode3 = clHeadsetTranslateMode3;
    this.clHeadsetTranslateMode2 = clHeadsetTranslateMode2;
    this.clHeadsetTranslateMode1 = clHeadsetTranslateMode1;
    this.tvHeadsetConnectName = tvHeadsetConnectName;
    this.ivHeadsetConnectSetting = ivHeadsetConnectSetting;
    this.statusBarView = statusBarView;
  }
}
