package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Binding of the notification-bar setting screen, fields in the order the Impl passes the views:
 * back, guide indicator, guide pager, the switch and the toolbar container.
 */
public abstract class ActivityNotificationBarSettingBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView notificationBarTranslationSwitch;

  @NonNull
  public final ConstraintLayout titleBar;

  public ActivityNotificationBarSettingBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, TabLayout tabLayout, ViewPager2 viewPager,
      ImageView notificationBarTranslationSwitch, ConstraintLayout titleBar) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.notificationBarTranslationSwitch = notificationBarTranslationSwitch;
    this.titleBar = titleBar;
  }
}
