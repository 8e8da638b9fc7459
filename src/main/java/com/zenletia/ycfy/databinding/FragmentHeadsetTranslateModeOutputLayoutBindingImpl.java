/*
 * Connects a fragment layout that holds two matching content panels to typed fields. Each panel
 * has a container, an image, a Lottie animation, an empty-state text and a RecyclerView. The
 * public constructor has mapBindings collect views into a 21-slot array by the id table. The
 * private constructor casts the needed slots for the superclass, clears the root's tag and starts
 * a rebind. Nothing is bound to data, so the rebind methods only set and clear mDirtyFlags under
 * the instance lock.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetTranslateModeOutputLayoutBindingImpl extends FragmentHeadsetTranslateModeOutputLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 14 and 16 to 20 form two parallel groups of area, image, animation, empty
        // tips and list, with the divider between them at 15; slot 0 is kept for the root.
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
        sViewsWithIds.put(R.id.phone_content_area, 10);
        sViewsWithIds.put(R.id.phone_img, 11);
        sViewsWithIds.put(R.id.phone_lottieView, 12);
        sViewsWithIds.put(R.id.phone_empty_tips, 13);
        sViewsWithIds.put(R.id.phone_recycler_view, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.headset_content_area, 16);
        sViewsWithIds.put(R.id.headset_img, 17);
        sViewsWithIds.put(R.id.headset_lottieView, 18);
        sViewsWithIds.put(R.id.headset_empty_tips, 19);
        sViewsWithIds.put(R.id.headset_recycler_view, 20);
    }

    public FragmentHeadsetTranslateModeOutputLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 21 sizes the array for slots 0 through 20; null for the includes argument means no
        // nested layout is bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentHeadsetTranslateModeOutputLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order: slot 16 is passed
        // second and slot 10 seventh. Swapping two lines would give a view to the wrong field or
        // throw ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root so later lookups from the root view return it.
        setRootTag(root);
        // Overrides the all-ones value left by the field initializer with 0x1 and queues the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags happen under this lock, as do the reads in hasPendingBindings and
        // the clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial all-ones value and the 0x1 set
            // by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true whatever the id, without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never requests a rebind.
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
