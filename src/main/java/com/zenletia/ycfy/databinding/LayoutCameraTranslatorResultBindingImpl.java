/*
 * Concrete binding for the camera translation result. The constructor forwards the three ready
 * views to the superclass, with no root tagging and no initial invalidateAll. The only state is
 * mDirtyFlags, which starts at 0, becomes 1 after invalidateAll and returns to 0 in
 * executeBindings.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.github.chrisbanes.photoview.PhotoView;
import com.zenletia.ycfy.R;

public class LayoutCameraTranslatorResultBindingImpl extends LayoutCameraTranslatorResultBinding {

    /**
     * Slots for the two result views: R.id.cameraResultIv at 1 and R.id.cameraResultScannerLottie
     * at 2.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraResultIv, 1);
        sViewsWithIds.put(R.id.cameraResultScannerLottie, 2);
    }

    public LayoutCameraTranslatorResultBindingImpl(Object bindingComponent, View root, PhotoView photoView,
            ConstraintLayout container, LottieAnimationView scannerLottie) {
        super(bindingComponent, root, photoView, container, scannerLottie);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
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
        // Any variableId is accepted and the value dropped.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change leads to a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
