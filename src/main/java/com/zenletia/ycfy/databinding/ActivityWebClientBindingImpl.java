/*
 * Binds the views of a web page screen for a layout with no bound expressions. mapBindings places
 * the root and six id-bearing views into seven slots. The private constructor casts five of them
 * into the superclass constructor, clears the root tag, stores the binding on the root and
 * requests a rebind. The rebind state is the single long mDirtyFlags, locked on this object in
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivityWebClientBindingImpl extends ActivityWebClientBinding   {

    /**
     * Slot 4 (place_holder) is filled but never passed on.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_web_title, 3);
        sViewsWithIds.put(R.id.place_holder, 4);
        sViewsWithIds.put(R.id.web_content, 5);
        sViewsWithIds.put(R.id.progress, 6);
    }

    public long mDirtyFlags = -1;

    public ActivityWebClientBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots hold the root at index 0 plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityWebClientBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 2, 6, 1, 3, 5: back, progress, toolbar, tv_web_title and
        // web_content. A layout type change surfaces here as a ClassCastException.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[2], (ProgressBar) bindings[6],
                (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3],
                (FrameLayout) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is used; the constructor's call replaces the initial -1 with 1.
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
