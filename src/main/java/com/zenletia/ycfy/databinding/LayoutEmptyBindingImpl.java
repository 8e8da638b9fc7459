/*
 * Concrete empty-state binding that passes its two views straight to the superclass and tracks
 * only a dirty flag, which starts at 0 because the constructor does not invalidate.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenletia.ycfy.R;

public class LayoutEmptyBindingImpl extends LayoutEmptyBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.emptyTvMsg takes slot 1; slot 0 is the root.
        sViewsWithIds.put(R.id.emptyTvMsg, 1);
    }

    public LayoutEmptyBindingImpl(Object bindingComponent, View root, LinearLayout rootView,
            AppCompatTextView emptyTvMsg) {
        super(bindingComponent, root, rootView, emptyTvMsg);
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
                // Sets the flag to 1 under the lock, then asks for a rebind, whose executeBindings
                // clears it.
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
        // True whatever variableId is passed; nothing is stored.
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
