/*
 * Binds a voice translation screen whose layout has one id-bearing child and no bound expressions.
 * mapBindings fills two slots from the root. The private constructor keeps only the root, clearing
 * its tag and storing the binding on it, and then calls invalidateAll. mDirtyFlags, guarded by the
 * object lock, is set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivityVoiceTranslationBindingImpl extends ActivityVoiceTranslationBinding {

    /**
     * The single entry puts voiceFragmentContainer at slot 1. Slot 1 is filled but never stored as
     * a field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.voiceFragmentContainer, 1);
    }

    public long mDirtyFlags = -1;

    public ActivityVoiceTranslationBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots hold the root at index 0 plus voiceFragmentContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityVoiceTranslationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local observable fields, and no view references go to the base class.
        super(bindingComponent, root, 0);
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
