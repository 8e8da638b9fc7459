package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Built inline by the mapper from 5 slots. The four child views carry binding_N tags instead of
 * ids, so no id map is needed.
 */
public class LayoutMirrorNetErrBindingImpl extends LayoutMirrorNetErrBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds = null;

    public LayoutMirrorNetErrBindingImpl(Object bindingComponent, View root, ConstraintLayout constraintLayout,
            AppCompatTextView appCompatTextView) {
        super(bindingComponent, root, constraintLayout, appCompatTextView);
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
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
