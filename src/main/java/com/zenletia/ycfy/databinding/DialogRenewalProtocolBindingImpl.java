/*
 * Builds the renewal protocol dialog binding from a ConstraintLayout root. mapBindings fills a
 * seven-slot array with the root at 0 and six ids at 1 to 6. Only the message view at slot 5
 * reaches the parent; the line, background, bottom area, cancel and confirm views are found and
 * dropped. The constructor clears the root tag, records the binding on the root and marks it
 * dirty, and executeBindings later just resets the flag.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogRenewalProtocolBindingImpl extends DialogRenewalProtocolBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivPlaceLine, 1);
        sViewsWithIds.put(R.id.ivPlaceBg, 2);
        sViewsWithIds.put(R.id.llMemberBottom, 3);
        sViewsWithIds.put(R.id.sub_cancel, 4);
        sViewsWithIds.put(R.id.dialog_msg, 5);
        sViewsWithIds.put(R.id.sub_confirm, 6);
    }

    public DialogRenewalProtocolBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DialogRenewalProtocolBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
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
