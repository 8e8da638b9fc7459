/*
 * Builds the guide binding from an inflated tree: mapBindings puts the root in slot 0, the image
 * in slot 1 and the confirm text in slot 2. The private constructor hands slots 2 and 1 to the
 * base as confirmText and then imageView. The binding holds no variables, so executeBindings only
 * clears the dirty flag.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zenletia.ycfy.R;

public class FragmentCameraTranslationGuideLayoutBindingImpl extends FragmentCameraTranslationGuideLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.confirm, 2);
    }

    public FragmentCameraTranslationGuideLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentCameraTranslationGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base expects confirmText first, so bindings[2] (R.id.confirm) must come before
        // bindings[1] (R.id.image); swapped, the image view would fail the text-view cast with
        // ClassCastException.
        super(bindingComponent, root, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        // Only bit 0 is set here, and executeBindings resets it to 0 on the next pass.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
