/*
 * Concrete binding for the customer-message item, whose layout root is a single AppCompatTextView
 * with no mapped children. The constructor tags the root and marks the binding dirty; after that
 * the only state is mDirtyFlags, guarded by synchronized(this).
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

public class ItemMsgCustomerLayoutBindingImpl extends ItemMsgCustomerLayoutBinding {

    public ItemMsgCustomerLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and a null id table: only the root is collected, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ItemMsgCustomerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        ((AppCompatTextView) bindings[0]).setTag(null);
        // The root must be an AppCompatTextView for the cast just above; setRootTag then attaches
        // this binding to it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The value 1 marks pending work until executeBindings resets it to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
