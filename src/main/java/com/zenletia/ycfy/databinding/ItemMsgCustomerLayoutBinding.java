/*
 * Base type for the customer-message item layout under data binding, with no view fields of its
 * own. inflate builds R.layout.item_msg_customer_layout and returns the binding DataBindingUtil
 * produces for it.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public abstract class ItemMsgCustomerLayoutBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Forwards localFieldCount unchanged to ViewDataBinding.
     */
    public ItemMsgCustomerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemMsgCustomerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_msg_customer_layout, root, attachToRoot);
    }
}
