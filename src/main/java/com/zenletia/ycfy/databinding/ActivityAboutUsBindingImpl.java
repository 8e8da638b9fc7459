/*
 * Connects an inflated layout to its typed binding. The public constructor has mapBindings locate
 * the root and 14 ID-tagged views, and the private constructor hands the views to the base class
 * in its parameter order. The layout declares no variables or observed fields, so the dirty flags
 * only record whether a rebind is pending. invalidateAll sets them and requests a rebind,
 * executeBindings clears them, and hasPendingBindings reports whether they are non-zero.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class ActivityAboutUsBindingImpl
extends ActivityAboutUsBinding {
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is left for the root layout.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 1, so a new
     * binding reports pending work until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.place_holder, 3);
        sViewsWithIds.put(R.id.iv_app_logo, 4);
        sViewsWithIds.put(R.id.version_name, 5);
        sViewsWithIds.put(R.id.tv_user_protocol, 6);
        sViewsWithIds.put(R.id.tv_privacy_policy, 7);
        sViewsWithIds.put(R.id.tv_user_experience_plan, 8);
        sViewsWithIds.put(R.id.tv_third_party, 9);
        sViewsWithIds.put(R.id.tv_person_info, 10);
        sViewsWithIds.put(R.id.tv_logout, 11);
        sViewsWithIds.put(R.id.view_log_out, 12);
        sViewsWithIds.put(R.id.caseNumberTvTag, 13);
        sViewsWithIds.put(R.id.caseNumberTvNumber, 14);
    }

    public ActivityAboutUsBindingImpl(View view, DataBindingComponent bindingComponent) {
        // The slot count of 15 must exceed the highest slot index in sViewsWithIds, which is 14,
        // since slot 0 holds the root.
        this((DataBindingComponent)bindingComponent, view, ActivityAboutUsBindingImpl.mapBindings((DataBindingComponent)bindingComponent, view, 15, null, sViewsWithIds));
    }

    private ActivityAboutUsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((DataBindingComponent)bindingComponent, root, (AppCompatImageView)bindings[2], (TextView)bindings[14], (AppCompatImageView)bindings[4], (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[11], (AppCompatTextView)bindings[10], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[9], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[5], (View)bindings[12]);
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
        return true;
    }
}
