/*
 * Concrete binding that forwards a ConstraintLayout root to its superclass and carries only
 * mDirtyFlags, which starts at 0, is set to 1 by invalidateAll and is cleared by executeBindings.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenletia.ycfy.R;

public class LayoutHomeVipCountTimeEndBindingImpl extends LayoutHomeVipCountTimeEndBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The unlock_premium_features view gets slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.unlock_premium_features, 1);
    }

    public LayoutHomeVipCountTimeEndBindingImpl(Object bindingComponent, View root, ConstraintLayout rootView) {
        super(bindingComponent, root, rootView);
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
                // Written under the lock so that hasPendingBindings, which reads it under the same
                // lock, sees it; requestRebind then schedules executeBindings.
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
        // Accepts any variableId without storing the value.
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
