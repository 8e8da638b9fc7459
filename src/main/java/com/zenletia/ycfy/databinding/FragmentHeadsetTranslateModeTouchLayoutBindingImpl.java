/*
 * Connects a fragment layout with a language bar, a list and two touch areas to typed fields. Each
 * touch area has a tag icon and a text. mapBindings fills a 19-slot array from the root using the
 * id table. The private constructor casts the chosen slots into the superclass and starts a
 * rebind. With no variables or observed fields, rebinding only moves mDirtyFlags between dirty and
 * clean under the instance lock.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetTranslateModeTouchLayoutBindingImpl extends FragmentHeadsetTranslateModeTouchLayoutBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, so ids take slots 1 to 18; slots 13 to 15 and 16 to 18 are the
        // two touch areas with their tag and text views.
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
        sViewsWithIds.put(R.id.voiceSourceArea, 13);
        sViewsWithIds.put(R.id.sourceIvTag, 14);
        sViewsWithIds.put(R.id.voiceTvSource, 15);
        sViewsWithIds.put(R.id.voiceTargetArea, 16);
        sViewsWithIds.put(R.id.voiceIvTag, 17);
        sViewsWithIds.put(R.id.voiceTvTarget, 18);
    }

    public FragmentHeadsetTranslateModeTouchLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 19 leaves room for slots 0 through 18; the null argument means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentHeadsetTranslateModeTouchLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order comes from the superclass constructor's parameters; for example, slot 1 is passed
        // eighth, after slot 9. A cast that does not match the view actually in that slot throws
        // ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root view so it can be retrieved from it later.
        setRootTag(root);
        // Sets the flags to 0x1, replacing the all-ones field default, and schedules
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on this keeps the flag update consistent with hasPendingBindings and
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and reports success, keeping nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so no field change marks the binding dirty.
        return false;
    }

    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole rebind, since no expressions update the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
