/*
 * Binds the image cropping screen: a ConstraintLayout root holding a ConstrainedCropImageView, a
 * prompt, and a bottom row of auto-crop, no-crop, rotate and translate controls. The public
 * constructor gathers the root and 12 id-mapped views into a 13-slot array. The private
 * constructor passes ten of them to the base class, clears the root tag and registers this binding
 * on the root. Nothing is bound from data, so each rebind pass only drops the dirty flag to zero.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityCropImageBindingImpl extends ActivityCropImageBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The toolbar takes slot 1 and its back button slot 2; the icon and label of each bottom
        // control sit in adjacent slots, for example rotate at 10 and 11.
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.cropImageView, 3);
        sViewsWithIds.put(R.id.prompt, 4);
        sViewsWithIds.put(R.id.bottom_area, 5);
        sViewsWithIds.put(R.id.auto_crop_iv, 6);
        sViewsWithIds.put(R.id.auto_crop_tv, 7);
        sViewsWithIds.put(R.id.no_crop_iv, 8);
        sViewsWithIds.put(R.id.no_crop_tv, 9);
        sViewsWithIds.put(R.id.rotate_iv, 10);
        sViewsWithIds.put(R.id.rotate_tv, 11);
        sViewsWithIds.put(R.id.translate_tv, 12);
    }

    public ActivityCropImageBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ActivityCropImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.raltevo.simple.module.camera.ConstrainedCropImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set; it replaces the all-ones initial flags with 0x1.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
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
