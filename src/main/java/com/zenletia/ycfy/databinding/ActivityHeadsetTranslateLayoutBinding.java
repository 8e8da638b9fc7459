/*
 * Base binding for the headset-translate screen. It declares no view fields and passes the
 * caller's observable-field count straight to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityHeadsetTranslateLayoutBinding extends ViewDataBinding {

  public ActivityHeadsetTranslateLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
