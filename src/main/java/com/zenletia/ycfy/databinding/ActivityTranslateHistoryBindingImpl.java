/*
 * Binds the views of a translation history screen and tracks the pending-rebind state for a layout
 * with no bound expressions. The public constructor maps the five ids plus the root into six
 * slots. The private constructor passes four of those slots to the superclass in its parameter
 * order, clears the root tag and requests a first rebind. mDirtyFlags is the only state shared
 * between invalidateAll, hasPendingBindings and executeBindings, and each of them guards it with
 * the object lock.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.zenletia.ycfy.R;

public class ActivityTranslateHistoryBindingImpl extends ActivityTranslateHistoryBinding {

    /**
     * The toolbar at slot 2 is filled but not handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.history_view_pager, 5);
    }

    public long mDirtyFlags = -1;

    public ActivityTranslateHistoryBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Six slots hold the root at index 0 plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityTranslateHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 5, 4 and 1 (back, history_view_pager, tabLayout, view_status) fill backButton,
        // historyViewPager, tabLayout and viewStatus in that order.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3], (ViewPager2) bindings[5],
                (TabLayout) bindings[4], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        // The read happens under the same lock that invalidateAll and executeBindings use for
        // their writes.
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
