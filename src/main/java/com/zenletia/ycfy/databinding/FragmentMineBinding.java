/*
 * Abstract base binding with no view fields; the constructor only forwards the local field count
 * to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentMineBinding extends ViewDataBinding {
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
