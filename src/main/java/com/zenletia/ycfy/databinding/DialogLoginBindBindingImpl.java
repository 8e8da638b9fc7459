/*
 * Builds the login-bind dialog binding from an inflated FrameLayout root. mapBindings walks the
 * view tree and fills a seven-slot array by id using the table below, with the root in slot 0.
 * Only the to-bind view (slot 3) and the cancel view (slot 4) reach the parent; the title, body,
 * anchor and image views are found but not kept. The constructor then clears the root's tag,
 * records this binding on the root and marks it dirty, and a later executeBindings just resets the
 * flag.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogLoginBindBindingImpl extends DialogLoginBindBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_bind_title, 1);
        sViewsWithIds.put(R.id.tv_bind_body, 2);
        sViewsWithIds.put(R.id.tv_to_bind, 3);
        sViewsWithIds.put(R.id.tv_bind_cancel, 4);
        sViewsWithIds.put(R.id.view_anchor_top, 5);
        sViewsWithIds.put(R.id.iv_bind_top, 6);
    }

    public DialogLoginBindBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Seven slots hold the root at 0 and the six ids at 1 to 6.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogLoginBindBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
