/*
 * Binds the headset connection screen and exposes ten of its views as fields on the base class.
 * mapBindings fills 19 slots from the root and eighteen ids. The private constructor casts the
 * chosen slots in the base parameter order, then tags the root and marks the binding dirty.
 * executeBindings writes nothing to the views, so the flag methods only report whether a rebind is
 * scheduled.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetConnectLayoutBindingImpl extends FragmentHeadsetConnectLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.settings, 4);
        sViewsWithIds.put(R.id.headset_connected_container, 5);
        sViewsWithIds.put(R.id.headset_connected_img, 6);
        sViewsWithIds.put(R.id.go_connect, 7);
        sViewsWithIds.put(R.id.go_vip, 8);
        sViewsWithIds.put(R.id.connected, 9);
        sViewsWithIds.put(R.id.headset_name, 10);
        sViewsWithIds.put(R.id.headset_mode_touch_container, 11);
        sViewsWithIds.put(R.id.headset_mode_img, 12);
        sViewsWithIds.put(R.id.start_translate_mode_touch, 13);
        sViewsWithIds.put(R.id.headset_mode_output_container, 14);
        sViewsWithIds.put(R.id.headset_mode_output_img, 15);
        sViewsWithIds.put(R.id.start_translate_mode_output, 16);
        sViewsWithIds.put(R.id.headset_mode_free_container, 17);
        sViewsWithIds.put(R.id.headset_mode_free_img, 18);
    }

    public FragmentHeadsetConnectLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 19 is the largest slot, 18 (headset_mode_free_img), plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private FragmentHeadsetConnectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 5, 6, 12, 13, 15, 16 and 18 are mapped but not passed, so the toolbar and the
        // mode images get no field. The rest go in base parameter order, for example back (slot 3)
        // before connected (slot 9).
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Resets the flag to 0x1 and queues the first pass; until that pass runs,
        // hasPendingBindings returns true.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Any id is accepted and nothing is kept.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change callback returns false and causes no rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
