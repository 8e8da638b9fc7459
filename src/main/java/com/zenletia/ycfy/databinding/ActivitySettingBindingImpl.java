/*
 * Binds the settings layout, a ConstraintLayout root with 29 identified views, twenty of which are
 * passed to the base class as typed references. Construction fills a 30-slot array from the view
 * tree and casts slots in the base constructor's parameter order. It then clears the root's tag,
 * stores the binding on the root and calls invalidateAll. With no variables or observable fields,
 * setVariable, onFieldChange and executeBindings carry no data into the views, so text, images and
 * switch states are set by callers through the exposed references.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    /**
     * Slot numbers are indices into the bindings array. They must stay unique and below the array
     * size of 30, with 0 kept for the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.setting, 4);
        sViewsWithIds.put(R.id.mineIvMsgCentre, 5);
        sViewsWithIds.put(R.id.tvNoticeCount, 6);
        sViewsWithIds.put(R.id.place_holder, 7);
        sViewsWithIds.put(R.id.cl_person_info, 8);
        sViewsWithIds.put(R.id.iv_person_img, 9);
        sViewsWithIds.put(R.id.iv_right_allow, 10);
        sViewsWithIds.put(R.id.tv_person_name, 11);
        sViewsWithIds.put(R.id.tv_person_info, 12);
        sViewsWithIds.put(R.id.view_anchor_top, 13);
        sViewsWithIds.put(R.id.cl_vip_range, 14);
        sViewsWithIds.put(R.id.tv_vip, 15);
        sViewsWithIds.put(R.id.tv_vip_des, 16);
        sViewsWithIds.put(R.id.tv_lock_vip, 17);
        sViewsWithIds.put(R.id.iv_auto_read_aloud, 18);
        sViewsWithIds.put(R.id.seek_bar, 19);
        sViewsWithIds.put(R.id.llOfflineModelManager, 20);
        sViewsWithIds.put(R.id.ll_online_customer_service, 21);
        sViewsWithIds.put(R.id.llVipManager, 22);
        sViewsWithIds.put(R.id.ll_complaints_report, 23);
        sViewsWithIds.put(R.id.cl_notification_switch, 24);
        sViewsWithIds.put(R.id.iv_switch, 25);
        sViewsWithIds.put(R.id.cl_about_us, 26);
        sViewsWithIds.put(R.id.tvRecommend, 27);
        sViewsWithIds.put(R.id.tvRecommendDes, 28);
        sViewsWithIds.put(R.id.ivRecommend, 29);
    }

    public ActivitySettingBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Example: R.id.seek_bar maps to 19, so bindings[19] is cast to BubbleSeekBar and passed
        // as the fifteenth view argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 7, 10, 13, 15, 16, 17, 27 and 28 are not passed to the base constructor, so
        // views such as tv_title and tvRecommend are located but not held by this binding.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[9]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.raltevo.simple.widget.BubbleSeekBar) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 1 replaces the all-ones start value with one bit that marks a whole-layout
            // rebind. requestRebind then asks the library to run executeBindings.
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
        // Returns true for any id and stores nothing, since this binding holds no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never marks this binding dirty.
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
