/*
 * Binds the headset settings screen, which has a connection header, description and settings
 * lists, and a Bluetooth address row with a copy control. mapBindings fills 15 slots from the root
 * and fourteen ids. The private constructor passes nine of them to the base class, then tags the
 * root and marks the binding dirty. The flag methods only track whether a rebind is pending.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentHeadsetSettingsLayoutBindingImpl extends FragmentHeadsetSettingsLayoutBinding {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.headset_connected_container, 4);
        sViewsWithIds.put(R.id.headset_connected_img, 5);
        sViewsWithIds.put(R.id.go_connect, 6);
        sViewsWithIds.put(R.id.connected, 7);
        sViewsWithIds.put(R.id.headset_name, 8);
        sViewsWithIds.put(R.id.use_desc_container, 9);
        sViewsWithIds.put(R.id.settings_container, 10);
        sViewsWithIds.put(R.id.device_address_container, 11);
        sViewsWithIds.put(R.id.bluetooth_img, 12);
        sViewsWithIds.put(R.id.bluetooth_copy, 13);
        sViewsWithIds.put(R.id.bluetooth_address, 14);
    }

    public FragmentHeadsetSettingsLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 15 is the highest slot, 14 (bluetooth_address), plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private FragmentHeadsetSettingsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 4, 5, 11 and 12 are mapped but not passed. The others follow base parameter
        // order, so bluetooth_address (slot 14) comes before bluetooth_copy (slot 13).
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and queues the first executeBindings, which resets it to 0.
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
            // Returns true for any id without storing the value.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change callback never triggers a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
