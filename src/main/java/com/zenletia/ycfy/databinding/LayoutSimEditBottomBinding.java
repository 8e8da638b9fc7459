package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the selection bar of the simultaneous interpretation screen. It binds no views
 * by id; only the root is reachable through getRoot().
 */
public abstract class LayoutSimEditBottomBinding extends ViewDataBinding {

  public LayoutSimEditBottomBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
