/*
 * Base binding for the phrases list layout; it declares no view references and forwards its local
 * field count unchanged to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityPhrasesListBinding extends ViewDataBinding {

  public ActivityPhrasesListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
