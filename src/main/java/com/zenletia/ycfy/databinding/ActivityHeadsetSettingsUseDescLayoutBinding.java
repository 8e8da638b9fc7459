/*
 * Base binding for the headset usage description screen. It holds the back button, the scroll view
 * and the status-bar view as final fields and declares no observable local fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityHeadsetSettingsUseDescLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final View viewStatus;

  public ActivityHeadsetSettingsUseDescLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, ScrollView scroll, View viewStatus) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.scroll = scroll;
    this.viewStatus = viewStatus;
  }
}
