/*
 * Builds the binding from an inflated layout whose root is a FrameLayout. mapBindings fills seven
 * slots, with the root at 0 and six ID-tagged views at 1 to 6, and only slots 4 and 3 reach the
 * base class, as tvBindCancel and tvToBind. With no variables, invalidateAll sets the dirty flag
 * and requests a rebind, and executeBindings just clears it.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class ActivityBindAccountBindingImpl
extends ActivityBindAccountBinding {
    /**
     * Slot indexes here drive the casts in the private constructor; renumbering one means updating
     * the matching bindings index.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.tv_bind_title, 1);
        sViewsWithIds.put(R.id.tv_bind_body, 2);
        sViewsWithIds.put(R.id.tv_to_bind, 3);
        sViewsWithIds.put(R.id.tv_bind_cancel, 4);
        sViewsWithIds.put(R.id.view_anchor_top, 5);
        sViewsWithIds.put(R.id.iv_bind_top, 6);
    }

    public ActivityBindAccountBindingImpl(View view, DataBindingComponent bindingComponent) {
        this((DataBindingComponent)bindingComponent, view, ActivityBindAccountBindingImpl.mapBindings((DataBindingComponent)bindingComponent, view, 7, null, sViewsWithIds));
    }

    private ActivityBindAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((DataBindingComponent)bindingComponent, root, (AppCompatTextView)bindings[4], (AppCompatTextView)bindings[3]);
        // The root is cast to FrameLayout, so changing the layout's root view type makes this cast
        // throw a ClassCastException.
        FrameLayout rootLayout = (FrameLayout)bindings[0];
        rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Accepts every variable ID and ignores the value, since the layout binds none.
        return true;
    }
}
