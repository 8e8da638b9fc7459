package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The sub-settings screen. Fields carry the names SubSettingActivity uses; the comment on each
 * names the layout view it holds (the options follow SubSettingClickListener's actions 0, 1, 2).
 */
public abstract class ActivitySubSettingBinding extends ViewDataBinding {
  /** cl_about_us */
  @NonNull
  public final ConstraintLayout optionFirst;

  /** cl_notification_switch */
  @NonNull
  public final ConstraintLayout optionThird;

  /** iv_back */
  @NonNull
  public final AppCompatImageView optionSecond;

  /** iv_switch */
  @NonNull
  public final ImageView switchIcon;

  /** view_status */
  @NonNull
  public final View contentView;

  public ActivitySubSettingBinding(Object _bindingComponent, View _root,
      ConstraintLayout clAboutUs, ConstraintLayout clNotificationSwitch, AppCompatImageView ivBack,
      ImageView ivSwitch, View viewStatus) {
    super(_bindingComponent, _root, 0);
    this.optionFirst = clAboutUs;
    this.optionThird = clNotificationSwitch;
    this.optionSecond = ivBack;
    this.switchIcon = ivSwitch;
    this.contentView = viewStatus;
  }
}
