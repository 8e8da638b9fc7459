/*
 * Binds the views of a settings screen layout and tracks whether a rebind is pending for a layout
 * with no bound expressions. The public constructor runs ViewDataBinding.mapBindings over the root
 * into a seven-slot array, using sViewsWithIds to put each view with an id at its slot. The
 * private constructor casts chosen slots into the superclass constructor, clears the root tag and
 * marks everything dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the object lock: invalidateAll sets it and executeBindings clears it.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivitySubSettingBindingImpl extends ActivitySubSettingBinding {

    /**
     * Maps each view id to its slot in the bindings array, from 1 to 6. Slot 0 holds the root
     * container. Slot 2 (tv_setting) is filled but never passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.tv_setting, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.cl_notification_switch, 4);
        sViewsWithIds.put(R.id.iv_switch, 5);
        sViewsWithIds.put(R.id.cl_about_us, 6);
    }

    /**
     * Starts at -1, so hasPendingBindings is already true before the constructor's invalidateAll
     * call. Any nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1;

    public ActivitySubSettingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots cover the root at index 0 plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivitySubSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the slot order: slots 6, 4, 3, 5
        // and then 1. Each cast throws ClassCastException if the layout's view type differs.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[6], (ConstraintLayout) bindings[4], (AppCompatImageView) bindings[3],
                (ImageView) bindings[5], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because requestRebind schedules work that
        // reads this binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
