/*
 * Binding for the full-screen show activity. The constructor takes the close image, two Lottie
 * views, the root layout and the content text directly and forwards them to the base class. It
 * does no mapping and no initial invalidation. The dirty-flag methods match the other bindings.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

public class ActivityFullScreenShowBindingImpl extends ActivityFullScreenShowBinding  {

    /**
     * Maps the play animation, loading animation, close image and content text to slots 1 to 4,
     * leaving slot 0 for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.landscapeScreenShowIvPlay, 1);
        sViewsWithIds.put(R.id.landscapeScreenShowLoading, 2);
        sViewsWithIds.put(R.id.landscapeScreenShowIvClose, 3);
        sViewsWithIds.put(R.id.landscapeScreenShowTvContent, 4);
    }

    /**
     * Argument order is close, play, loading, root, content; it differs from the slot order in the
     * table above, so callers must follow the parameter list.
     */
    public ActivityFullScreenShowBindingImpl(Object bindingComponent, View root, AppCompatImageView landscapeScreenShowIvClose,
            LottieAnimationView landscapeScreenShowIvPlay, LottieAnimationView landscapeScreenShowLoading,
            ConstraintLayout rootLayout, AppCompatTextView landscapeScreenShowTvContent) {
        super(bindingComponent, root, landscapeScreenShowIvClose, landscapeScreenShowIvPlay, landscapeScreenShowLoading,
                rootLayout, landscapeScreenShowTvContent);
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
     * Starts at 0, so the binding reports no pending work until invalidateAll is called.
     */
    public long mDirtyFlags;
}
