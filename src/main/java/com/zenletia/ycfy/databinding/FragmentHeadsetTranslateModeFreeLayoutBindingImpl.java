/*
 * Connects a fragment layout's views to typed fields and runs an empty rebind cycle. The static
 * table gives each view id an array slot. The public constructor has mapBindings walk the root
 * view into an 18-slot array, and the private constructor casts selected slots and hands them to
 * the superclass. No variables or observable fields are bound, so rebinding only changes
 * mDirtyFlags under the instance lock: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetTranslateModeFreeLayoutBindingImpl extends FragmentHeadsetTranslateModeFreeLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because mapBindings puts the root view in slot 0; each id here names
        // the slot its view lands in.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_src_language, 4);
        sViewsWithIds.put(R.id.voiceIvSourcePullDown, 5);
        sViewsWithIds.put(R.id.iv_swap, 6);
        sViewsWithIds.put(R.id.voiceIvTargetPullDown, 7);
        sViewsWithIds.put(R.id.tv_target_language, 8);
        sViewsWithIds.put(R.id.settings, 9);
        sViewsWithIds.put(R.id.constrain_empty_view, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.bottom_container, 12);
        sViewsWithIds.put(R.id.start, 13);
        sViewsWithIds.put(R.id.recording_container, 14);
        sViewsWithIds.put(R.id.recording_start_tips, 15);
        sViewsWithIds.put(R.id.lottieView, 16);
        sViewsWithIds.put(R.id.recording_stop_tips, 17);
    }

    public FragmentHeadsetTranslateModeFreeLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 18 is one more than the highest slot, 17, so slots 0 to 17 fit; the null argument means
        // no included layouts are bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentHeadsetTranslateModeFreeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order, so each
        // cast must match the parameter it fills; a view of another type in that slot throws
        // ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be fetched from that view later.
        setRootTag(root);
        // The field initializer ran after super returned and left mDirtyFlags all ones; this
        // resets it to 0x1 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write in step with the reads and writes in hasPendingBindings and
        // executeBindings when they are called from different threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
