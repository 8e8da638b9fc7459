/*
 * Base binding exposing no views; its constructor passes component, root and observed-field count
 * straight to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySubMultiProductesLayoutBinding extends ViewDataBinding {
    public ActivitySubMultiProductesLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
