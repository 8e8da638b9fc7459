/*
 * Locates the smear-selection screen's views and hands seventeen of them to the base class, with a
 * ConstraintLayout as the root. mapBindings walks the tree once and places each view whose id is
 * in the table into its numbered slot. The constructor then casts those slots in the base
 * constructor's parameter order, tags the root and marks the binding dirty. With no variables or
 * observed fields, executeBindings only resets the flag, so callers drive visibility, text and
 * images through the base fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivitySmearSelectBindingImpl extends ActivitySmearSelectBinding  {

    /**
     * Slot 0 is reserved for the root, so ids are numbered from 1 to 21. undo_tv, clear_tv,
     * photo_translation_language and cameraPreviewIvSourcePullDown get slots but no field.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.smear_select_view, 1);
        sViewsWithIds.put(R.id.cameraTranslatorTopArea, 2);
        sViewsWithIds.put(R.id.cameraTranslatorIvClose, 3);
        sViewsWithIds.put(R.id.photo_translation_language, 4);
        sViewsWithIds.put(R.id.cameraPreviewIvChange, 5);
        sViewsWithIds.put(R.id.cameraPreviewIvSourcePullDown, 6);
        sViewsWithIds.put(R.id.cameraPreviewTvSource, 7);
        sViewsWithIds.put(R.id.cameraPreviewTvTarget, 8);
        sViewsWithIds.put(R.id.cameraTranslatorIvHelp, 9);
        sViewsWithIds.put(R.id.stroke_width_setting, 10);
        sViewsWithIds.put(R.id.translate, 11);
        sViewsWithIds.put(R.id.undo, 12);
        sViewsWithIds.put(R.id.undo_tv, 13);
        sViewsWithIds.put(R.id.clear, 14);
        sViewsWithIds.put(R.id.clear_tv, 15);
        sViewsWithIds.put(R.id.undo_group, 16);
        sViewsWithIds.put(R.id.clear_group, 17);
        sViewsWithIds.put(R.id.stroke_width_layer, 18);
        sViewsWithIds.put(R.id.stroke_width_seek_bar, 19);
        sViewsWithIds.put(R.id.stroke_width_prompt, 20);
        sViewsWithIds.put(R.id.stroke_width_circle, 21);
    }

    public ActivitySmearSelectBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Size 22 covers the 21 table slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivitySmearSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: cameraPreviewIvChange is slot 5, so bindings[5] becomes changeButton, and
        // cameraTranslatorIvHelp is slot 9, so it becomes helpButton. Each cast throws
        // ClassCastException if the layout declares another type for that id.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (com.raltevo.simple.module.camera.smear.SmearSelectImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.raltevo.simple.module.camera.smear.SmearStrokeWidthSeekBar) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[16]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // As the constructor's last step, this sets a single dirty bit in place of the all-ones
        // start value and requests the first rebind.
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
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
