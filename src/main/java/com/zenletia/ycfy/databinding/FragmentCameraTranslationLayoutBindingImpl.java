/*
 * Binds the camera-translation screen: ten id-mapped views plus an included preview layout with
 * its own nested binding. mapBindings fills twelve slots and uses sIncludes to put the preview
 * binding in slot 1. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each
 * forward to the nested binding, so both layouts rebind together. This binding has no variables;
 * only a change reported by the preview binding can set its bit 0.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentCameraTranslationLayoutBindingImpl extends FragmentCameraTranslationLayoutBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Size 12 matches the bindings array. Entry 0 says the root holds one include, tagged
        // layout_camera_translator_preview, whose binding goes in slot 1 and is built from that
        // layout resource.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_camera_translator_preview"},
            new int[] {1},
            new int[] {R.layout.layout_camera_translator_preview});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cameraTranslatorTopArea, 2);
        sViewsWithIds.put(R.id.cameraTranslatorIvClose, 3);
        sViewsWithIds.put(R.id.photo_translation_language, 4);
        sViewsWithIds.put(R.id.cameraPreviewIvChange, 5);
        sViewsWithIds.put(R.id.cameraPreviewIvSourcePullDown, 6);
        sViewsWithIds.put(R.id.cameraPreviewTvSource, 7);
        sViewsWithIds.put(R.id.cameraPreviewTvTarget, 8);
        sViewsWithIds.put(R.id.cameraTranslatorIvHelp, 9);
        sViewsWithIds.put(R.id.word_selection_translation_language, 10);
        sViewsWithIds.put(R.id.likeStatusBgView, 11);
    }

    public FragmentCameraTranslationLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentCameraTranslationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.zenletia.ycfy.databinding.LayoutCameraTranslatorPreviewBinding) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Links the nested preview binding to this one before invalidateAll, which calls into that
        // child.
        setContainedBinding(this.cameraPreviewBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // Runs the preview binding's pending work after this one's flags are cleared, so one pass
        // covers both layouts.
        executeBindingsOn(cameraPreviewBinding);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Uses bit 1 and leaves bit 0 to onChangeCameraPreviewBinding; either bit makes
                // hasPendingBindings true.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated before requestRebind, so the scheduled pass finds both bindings
        // dirty.
        cameraPreviewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the preview binding counts here too, even when this binding's own flags
        // are 0.
        if (cameraPreviewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included layout follows the same lifecycle as this screen.
        cameraPreviewBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCameraPreviewBinding((com.zenletia.ycfy.databinding.LayoutCameraTranslatorPreviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraPreviewBinding(com.zenletia.ycfy.databinding.LayoutCameraTranslatorPreviewBinding CameraPreviewBinding, int fieldId) {
        // Only field id 0 marks this binding dirty. For example, fieldId 0 ORs in 0x1, which turns
        // flags 0x0 into 0x1 and returns true; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag: bit 0 marks a change in the contained preview binding
    public long mDirtyFlags = 0xffffffffffffffffL;
}
