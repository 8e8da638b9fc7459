/*
 * Binds a web page translation home screen whose root is a FrameLayout holding one id-bearing
 * container, with no bound expressions. mapBindings fills two slots. The private constructor keeps
 * only the root, clearing its tag and storing the binding on it, and then calls invalidateAll.
 * mDirtyFlags, under the object lock, records whether a rebind is pending: invalidateAll sets it
 * to 1 and executeBindings sets it to 0.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivityWebpageTransHomeBindingImpl extends ActivityWebpageTransHomeBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // cameraFragmentContainer goes to slot 1, which is never stored as a field.
        sViewsWithIds.put(R.id.cameraFragmentContainer, 1);
    }

    public long mDirtyFlags = -1;

    public ActivityWebpageTransHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots hold the root at index 0 plus cameraFragmentContainer.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityWebpageTransHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to FrameLayout here, so the layout root must be a FrameLayout or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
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
