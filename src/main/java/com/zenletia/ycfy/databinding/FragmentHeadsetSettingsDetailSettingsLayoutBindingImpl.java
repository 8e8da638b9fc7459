/*
 * Binds the headset detail-settings screen, a set of setting rows with switches, stepper buttons
 * and a volume bar. mapBindings fills 34 slots from the root and 33 ids. The private constructor
 * casts fifteen of them into base-class fields, including a volume progress bar of its own class
 * at slot 9. No variables are held, so executeBindings only clears the dirty flag and nothing is
 * written to the views.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetSettingsDetailSettingsLayoutBindingImpl extends FragmentHeadsetSettingsDetailSettingsLayoutBinding {

    /**
     * An id missing from this table is not placed in the array. Adding one needs a new slot and a
     * matching rise in the 34 passed to mapBindings.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.base_settings_title, 4);
        sViewsWithIds.put(R.id.base_settings_container, 5);
        sViewsWithIds.put(R.id.adjust_volume, 6);
        sViewsWithIds.put(R.id.volume_img, 7);
        sViewsWithIds.put(R.id.volume_down, 8);
        sViewsWithIds.put(R.id.volume_progress, 9);
        sViewsWithIds.put(R.id.volume_up, 10);
        sViewsWithIds.put(R.id.auto_end_record, 11);
        sViewsWithIds.put(R.id.auto_end_record_img, 12);
        sViewsWithIds.put(R.id.auto_end_text, 13);
        sViewsWithIds.put(R.id.auto_end_record_tip_img, 14);
        sViewsWithIds.put(R.id.auto_end_record_switch, 15);
        sViewsWithIds.put(R.id.rotate_container, 16);
        sViewsWithIds.put(R.id.rotate_img, 17);
        sViewsWithIds.put(R.id.rotate_state_img, 18);
        sViewsWithIds.put(R.id.font_size_container, 19);
        sViewsWithIds.put(R.id.font_img, 20);
        sViewsWithIds.put(R.id.font_size_down, 21);
        sViewsWithIds.put(R.id.font_size, 22);
        sViewsWithIds.put(R.id.font_size_up, 23);
        sViewsWithIds.put(R.id.open_tip_container, 24);
        sViewsWithIds.put(R.id.open_tip_img, 25);
        sViewsWithIds.put(R.id.tip_switch, 26);
        sViewsWithIds.put(R.id.talk_settings_title, 27);
        sViewsWithIds.put(R.id.talk_settings_container, 28);
        sViewsWithIds.put(R.id.translate_only_no_play_container, 29);
        sViewsWithIds.put(R.id.translate_only_no_play_img, 30);
        sViewsWithIds.put(R.id.translate_only_no_play_switch, 31);
        sViewsWithIds.put(R.id.clear_container, 32);
        sViewsWithIds.put(R.id.clear_img, 33);
    }

    public FragmentHeadsetSettingsDetailSettingsLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 34 is the highest slot, 33 (clear_img), plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    /**
     * Row containers, titles and icons such as slots 2, 4 to 7, 11 to 13 and 33 are mapped but not
     * passed on, so only fifteen views get fields.
     */
    private FragmentHeadsetSettingsDetailSettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base parameter order: the auto-end switch (slot 15) comes first and
        // its tip image (slot 14) second. The slot 9 cast needs that exact progress-bar class in
        // the layout, or construction throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[31]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (com.raltevo.simple.module.headset.setting.detail.VolumeProgressBar) bindings[9]
            , (android.widget.ImageView) bindings[10]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and schedules the first executeBindings.
        invalidateAll();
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
            // Any nonzero flag means a pass is still queued; after executeBindings the flag is 0
            // and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change callback marks this binding dirty.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
