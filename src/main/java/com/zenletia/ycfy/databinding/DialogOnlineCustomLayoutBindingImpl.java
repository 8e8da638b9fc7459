/*
 * Builds the online custom dialog binding from a FrameLayout root. mapBindings fills a seven-slot
 * array using the id table, with the root in slot 0. The constructor passes the email (3), close
 * icon (6), remark (4) and send-email (5) views to the parent in that order, and does not keep the
 * title and info views. It then tags the root and marks the binding dirty; with no variables,
 * executeBindings has nothing to write and only clears the flag.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogOnlineCustomLayoutBindingImpl extends DialogOnlineCustomLayoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.info, 2);
        sViewsWithIds.put(R.id.email, 3);
        sViewsWithIds.put(R.id.tv_remark_info, 4);
        sViewsWithIds.put(R.id.tv_send_email, 5);
        sViewsWithIds.put(R.id.iv_close, 6);
    }

    public DialogOnlineCustomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogOnlineCustomLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the type of the view the layout puts at that slot; slot 6 is the
        // only image view, and a wrong cast throws ClassCastException when the dialog is built.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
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
