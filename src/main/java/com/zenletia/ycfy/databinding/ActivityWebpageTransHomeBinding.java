/*
 * Abstract base for a web page translation home binding; it has no view fields and only forwards
 * the local field count.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWebpageTransHomeBinding extends ViewDataBinding {

    public ActivityWebpageTransHomeBinding(Object _bindingComponent, View _root,
            int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
