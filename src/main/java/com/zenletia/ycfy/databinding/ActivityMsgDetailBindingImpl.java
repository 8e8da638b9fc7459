/*
 * Resolves the message detail layout into a nine-slot array and passes the back button and two
 * text views to the parent. The layout declares no variables, so the dirty flag is the binding's
 * only state. It starts with every bit set; invalidateAll narrows it to 0x1 and schedules a pass,
 * and executeBindings clears it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding {

    /**
     * Maps eight ids to slots 1 to 8; slot 0 is the root ConstraintLayout.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msgCentreDetailStatusView, 1);
        sViewsWithIds.put(R.id.msgCentreDetailTopBar, 2);
        sViewsWithIds.put(R.id.msgDetailBack, 3);
        sViewsWithIds.put(R.id.msgDetailTitle, 4);
        sViewsWithIds.put(R.id.item_msg_iv_tag, 5);
        sViewsWithIds.put(R.id.msgDetailTvTitle, 6);
        sViewsWithIds.put(R.id.msgDetailTvTime, 7);
        sViewsWithIds.put(R.id.msgDetailTvMsg, 8);
    }

    public ActivityMsgDetailBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // With this table, bindings[8] is msgDetailTvMsg, passed as messageText, and bindings[7]
        // is msgDetailTvTime, passed as timeText. The title and tag views are resolved but kept by
        // neither class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private ActivityMsgDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first pass is scheduled right after construction.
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
