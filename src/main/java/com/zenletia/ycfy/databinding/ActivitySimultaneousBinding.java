/*
 * Base binding with no exposed views; its constructor forwards component, root and observed-field
 * count to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivitySimultaneousBinding extends ViewDataBinding {
    public ActivitySimultaneousBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
