/*
 * Concrete binding for the message-centre item. mapBindings collects the root plus six id-mapped
 * views into a 7-slot array, and the constructor uses only slot 0, the root. With no variables or
 * observed fields, the only state is mDirtyFlags, set by invalidateAll, cleared by executeBindings
 * and read by hasPendingBindings, each under synchronized(this).
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class ItemMsgCentreLayoutBindingImpl extends ItemMsgCentreLayoutBinding {

    /**
     * Gives the six child ids slots 1 to 6, e.g. R.id.item_msg_tv_time to 4; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_msg_iv_tag, 1);
        sViewsWithIds.put(R.id.item_msg_tv_title, 2);
        sViewsWithIds.put(R.id.item_msg_cv_red_point, 3);
        sViewsWithIds.put(R.id.item_msg_tv_time, 4);
        sViewsWithIds.put(R.id.item_msg_tv_msg, 5);
        sViewsWithIds.put(R.id.item_msg_v_line, 6);
    }

    public ItemMsgCentreLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots: the root plus the six entries of sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ItemMsgCentreLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares zero observable fields to the superclass.
        super(bindingComponent, root, 0
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Moves mDirtyFlags from its all-ones start to 1 and schedules a rebind.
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
        // Every variableId is reported as set, with the value discarded.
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
