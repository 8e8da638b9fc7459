/*
 * Binds the complaint report form: a ConstraintLayout root with a report text field and character
 * counter, a horizontal strip of three photo cards each with its own delete icon, an add-photo
 * card, a phone number field and a submit button. mapBindings collects the root and 24 id-mapped
 * views into a 25-slot array. The private constructor hands sixteen of them to the base class by
 * cast, then tags the root and marks everything dirty. With no variables to evaluate,
 * executeBindings does nothing but reset the dirty flag.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityComplaintsReportBindingImpl extends ActivityComplaintsReportBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Photo views come in triplets per card: cv_photo_N, iv_photo_N and iv_delete_N take
        // consecutive slots, so card 2 uses 14, 15 and 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.place_holder, 3);
        sViewsWithIds.put(R.id.report_content_container, 4);
        sViewsWithIds.put(R.id.report_content, 5);
        sViewsWithIds.put(R.id.tv_char_count, 6);
        sViewsWithIds.put(R.id.report_photo_container, 7);
        sViewsWithIds.put(R.id.report_photo_title, 8);
        sViewsWithIds.put(R.id.hsv_photo_container, 9);
        sViewsWithIds.put(R.id.ll_photo_container, 10);
        sViewsWithIds.put(R.id.cv_photo_1, 11);
        sViewsWithIds.put(R.id.iv_photo_1, 12);
        sViewsWithIds.put(R.id.iv_delete_1, 13);
        sViewsWithIds.put(R.id.cv_photo_2, 14);
        sViewsWithIds.put(R.id.iv_photo_2, 15);
        sViewsWithIds.put(R.id.iv_delete_2, 16);
        sViewsWithIds.put(R.id.cv_photo_3, 17);
        sViewsWithIds.put(R.id.iv_photo_3, 18);
        sViewsWithIds.put(R.id.iv_delete_3, 19);
        sViewsWithIds.put(R.id.cv_add_photo, 20);
        sViewsWithIds.put(R.id.iv_add_photo, 21);
        sViewsWithIds.put(R.id.report_phone_num_container, 22);
        sViewsWithIds.put(R.id.report_phone_num, 23);
        sViewsWithIds.put(R.id.btn_submit, 24);
    }

    public ActivityComplaintsReportBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private ActivityComplaintsReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order follows the base constructor's parameters, not the slot numbers: the
        // submit button at slot 24 comes second and the add-photo card at slot 20 third.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (androidx.cardview.widget.CardView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. Any non-zero value makes hasPendingBindings return true, so
                // the all-ones initial value and 0x1 have the same effect here.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set and nothing is stored, since executeBindings reads
        // no variables.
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
