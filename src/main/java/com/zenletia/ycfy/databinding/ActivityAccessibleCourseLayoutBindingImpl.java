/*
 * Builds the binding from an inflated layout. mapBindings places the ConstraintLayout root in slot
 * 0 and four ID-tagged views in slots 1 to 4, and the private constructor passes three of them to
 * the base class. With no variables, the dirty flag only tracks a pending rebind: invalidateAll
 * sets it and executeBindings clears it.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class ActivityAccessibleCourseLayoutBindingImpl
extends ActivityAccessibleCourseLayoutBinding {
    /**
     * Slot numbers here must agree with the indexes the private constructor reads, such as 2 for
     * ivClose and 1 for llBottom.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.llBottom, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.tvOpenTrans, 4);
    }

    public ActivityAccessibleCourseLayoutBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Five slots: the root at 0 and the four mapped views.
        this((DataBindingComponent)bindingComponent, view, ActivityAccessibleCourseLayoutBindingImpl.mapBindings((DataBindingComponent)bindingComponent, view, 5, null, sViewsWithIds));
    }

    private ActivityAccessibleCourseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((DataBindingComponent)bindingComponent, root, (AppCompatImageView)bindings[2], (LinearLayout)bindings[1], (AppCompatTextView)bindings[4]);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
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
            // Non-zero flags, including the initial 1 set by the constructor, mean a rebind is
            // still owed.
            if (this.mDirtyFlags != 0) return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings to run later rather than binding at once.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
