/*
 * Resolves the notification bar setting screen into a ten-slot view array and hands five views to
 * the parent: the back button, a tab indicator, a ViewPager2 for the guide pages, the translation
 * switch and the toolbar container. There are no variables or observed fields, so the dirty flag
 * alone tracks pending work; invalidateAll sets it to 0x1 and schedules a pass that only clears
 * it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityNotificationBarSettingBindingImpl extends ActivityNotificationBarSettingBinding  {

    /**
     * Nine ids fill slots 1 to 9. Only the slot numbers matter, not the order of the put calls.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.place_holder, 3);
        sViewsWithIds.put(R.id.notification_bar_switch_container, 4);
        sViewsWithIds.put(R.id.notification_bar_translation_switch, 5);
        sViewsWithIds.put(R.id.notification_bar_switch_des, 6);
        sViewsWithIds.put(R.id.notification_bar_translation_guide_title, 7);
        sViewsWithIds.put(R.id.notification_bar_translation_guide_pager, 8);
        sViewsWithIds.put(R.id.notification_bar_translation_guide_indicator, 9);
    }

    public ActivityNotificationBarSettingBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // The size 10 is the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private ActivityNotificationBarSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to a fixed type. The indicator id maps to 9, so bindings[9] must be a
        // TabLayout, and the switch id maps to 5 and is cast to a plain ImageView; a view of any
        // other type in the layout throws ClassCastException here.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
