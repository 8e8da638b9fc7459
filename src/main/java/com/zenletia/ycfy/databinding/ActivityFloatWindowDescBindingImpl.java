/*
 * Binding for the floating-window description screen. The caller passes the views in directly, and
 * the constructor forwards them to the base class. The dirty-flag methods are the same as in the
 * other bindings, but nothing marks this binding dirty until invalidateAll is called.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

public class ActivityFloatWindowDescBindingImpl extends ActivityFloatWindowDescBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.floatWindowLottie, 1);
    }

    /**
     * No mapBindings pass, root tagging or invalidateAll happens here, so the caller must supply
     * both views already found.
     */
    public ActivityFloatWindowDescBindingImpl(Object bindingComponent, View root, LottieAnimationView floatWindowLottie, ConstraintLayout rootLayout) {
        super(bindingComponent, root, floatWindowLottie, rootLayout);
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
    /**
     * The flag starts at 0, so hasPendingBindings returns false until the first invalidateAll sets
     * it to 1.
     */
    public long mDirtyFlags;
}
