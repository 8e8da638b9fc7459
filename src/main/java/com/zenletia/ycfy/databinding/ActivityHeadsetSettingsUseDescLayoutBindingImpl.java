/*
 * Binds the headset usage description screen. The static table lists fifteen identified views, and
 * mapBindings fills a 16-slot array. Only the back button, the scroll view and the status view
 * reach the base class. As in the other bindings, the dirty-flag word is the only state and
 * executeBindings just clears it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityHeadsetSettingsUseDescLayoutBindingImpl extends ActivityHeadsetSettingsUseDescLayoutBinding  {

    /**
     * Fifteen ids fill slots 1 to 15, and with the root in slot 0 the array size is 16; adding an
     * id means raising that size too.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.scroll, 4);
        sViewsWithIds.put(R.id.headset, 5);
        sViewsWithIds.put(R.id.headset_info, 6);
        sViewsWithIds.put(R.id.operate_title, 7);
        sViewsWithIds.put(R.id.operate_info, 8);
        sViewsWithIds.put(R.id.mode_touch_title, 9);
        sViewsWithIds.put(R.id.mode_touch_info, 10);
        sViewsWithIds.put(R.id.mode_output_title, 11);
        sViewsWithIds.put(R.id.mode_output_info, 12);
        sViewsWithIds.put(R.id.mode_free_title, 13);
        sViewsWithIds.put(R.id.mode_free_info, 14);
        sViewsWithIds.put(R.id.videoView, 15);
    }

    public ActivityHeadsetSettingsUseDescLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ActivityHeadsetSettingsUseDescLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Back comes from slot 3, the scroll view from slot 4 and the status view from slot 1,
        // cast to the types the base constructor expects.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ScrollView) bindings[4]
            , (android.view.View) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag attaches this binding to the root only after its layout tag has been cleared,
        // and the following invalidateAll schedules the first pass.
        setRootTag(root);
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

    /**
     * Returns true for every variable id without keeping the value.
     */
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
    // all bits set: everything is dirty until the first binding pass
    public long mDirtyFlags = 0xffffffffffffffffL;
}
