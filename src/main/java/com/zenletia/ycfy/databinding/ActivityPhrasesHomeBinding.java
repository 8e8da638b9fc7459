/*
 * Base binding for the phrases home layout; it keeps no view references and passes its local field
 * count through.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhrasesHomeBinding extends ViewDataBinding {

  public ActivityPhrasesHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
