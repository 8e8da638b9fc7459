package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no views. The subclass passes 0 as the local field count.
 */
public abstract class ItemMsgCustomerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public ItemMsgCustomerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
