/*
 * Base for the dictionary layout binding; it keeps no view fields and forwards its three arguments
 * to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityDictionaryBinding extends ViewDataBinding {

    public ActivityDictionaryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
