/*
 * Concrete binding for the camera translator preview screen. Unlike the Impls that call
 * mapBindings, the constructor receives every view already resolved and forwards them unchanged to
 * the superclass; it neither tags the root nor calls invalidateAll. The dirty-flag cycle is the
 * same: invalidateAll sets mDirtyFlags to 1 and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports it, each inside synchronized(this).
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.zenletia.ycfy.R;
import com.raltevo.simple.module.camera.preview.CameraIndicator;
import com.raltevo.simple.module.camera.word.ui.CutoutMaskConstraintLayout;
import com.raltevo.simple.module.camera.word.ui.WordTranslationResultCardView;

public class LayoutCameraTranslatorPreviewBindingImpl extends LayoutCameraTranslatorPreviewBinding {

    /**
     * Gives 19 preview-layout ids slots 1 to 19, e.g. R.id.cameraXPv to 2 and
     * R.id.previewTakePhoto to 16.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.previewBg, 1);
        sViewsWithIds.put(R.id.cameraXPv, 2);
        sViewsWithIds.put(R.id.word_selection_mask, 3);
        sViewsWithIds.put(R.id.word_selection_prompt, 4);
        sViewsWithIds.put(R.id.word_selection_border, 5);
        sViewsWithIds.put(R.id.word_selection_icon, 6);
        sViewsWithIds.put(R.id.word_selection_translation_result_card, 7);
        sViewsWithIds.put(R.id.previewLine_h_1, 8);
        sViewsWithIds.put(R.id.previewLine_h_2, 9);
        sViewsWithIds.put(R.id.previewLine_v_1, 10);
        sViewsWithIds.put(R.id.previewLine_v_2, 11);
        sViewsWithIds.put(R.id.previewTvPrompt, 12);
        sViewsWithIds.put(R.id.previewCameraIndicator, 13);
        sViewsWithIds.put(R.id.cameraFlash, 14);
        sViewsWithIds.put(R.id.previewPhotoAlbum, 15);
        sViewsWithIds.put(R.id.previewTakePhoto, 16);
        sViewsWithIds.put(R.id.word_selection_translation_trigger, 17);
        sViewsWithIds.put(R.id.take_photo_views, 18);
        sViewsWithIds.put(R.id.word_selection_views, 19);
    }

    /**
     * The caller must supply each view ready-made; arguments go to super in the order received, so
     * this list must keep the superclass constructor's order.
     */
    public LayoutCameraTranslatorPreviewBindingImpl(Object bindingComponent, View root, AppCompatImageView previewBg,
            ConstraintLayout rootLayout, PreviewView cameraXPv, CameraIndicator previewCameraIndicator,
            AppCompatImageView cameraFlash, AppCompatImageView previewPhotoAlbum, AppCompatTextView previewTakePhoto,
            Group takePhotoViews, ImageView wordSelectionIcon, CutoutMaskConstraintLayout wordSelectionMask,
            TextView wordSelectionPrompt, WordTranslationResultCardView wordSelectionTranslationResultCard,
            TextView previewTvPrompt, Group wordSelectionViews) {
        super(bindingComponent, root, previewBg, rootLayout, cameraXPv, previewCameraIndicator, cameraFlash,
                previewPhotoAlbum, previewTakePhoto, takePhotoViews, wordSelectionIcon, wordSelectionMask,
                wordSelectionPrompt, wordSelectionTranslationResultCard, previewTvPrompt, wordSelectionViews);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables to push into the views, so executing only resets the flag.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Because the constructor never calls invalidateAll and mDirtyFlags has no
                // initializer, the flag is 0 until this first runs, so hasPendingBindings starts
                // out false.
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
        // Reports success for any variableId while keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never request a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags;
}
