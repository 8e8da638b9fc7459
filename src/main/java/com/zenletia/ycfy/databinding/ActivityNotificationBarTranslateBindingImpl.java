/*
 * Binds the notification bar translation layout: a query field with clear and translate buttons,
 * plus a result area holding the text, a pronunciation list, the translation and copy controls.
 * The constructor receives the views already resolved and forwards them to the parent in the order
 * given. It does not call invalidateAll, so the dirty flag begins at 0 and hasPendingBindings is
 * false until something invalidates.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ycfy.R;

public class ActivityNotificationBarTranslateBindingImpl extends ActivityNotificationBarTranslateBinding  {

    /**
     * Twelve ids map to slots 1 to 12, from the query field through the result group to the more
     * button.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.query_edit, 1);
        sViewsWithIds.put(R.id.clear_btn, 2);
        sViewsWithIds.put(R.id.translate_btn, 3);
        sViewsWithIds.put(R.id.single_translation_result_group, 4);
        sViewsWithIds.put(R.id.single_translation_result_text, 5);
        sViewsWithIds.put(R.id.single_translation_result_pronunciation_list, 6);
        sViewsWithIds.put(R.id.single_translation_result_translation, 7);
        sViewsWithIds.put(R.id.single_translation_result_copy_layout, 8);
        sViewsWithIds.put(R.id.single_translation_result_copy_btn, 9);
        sViewsWithIds.put(R.id.single_translation_result_copy_text, 10);
        sViewsWithIds.put(R.id.single_translation_result_divider, 11);
        sViewsWithIds.put(R.id.single_translation_result_more, 12);
    }

    /**
     * Parameters are forwarded by position, so two TextViews swapped by a caller would land in
     * each other's fields without any type error.
     */
    public ActivityNotificationBarTranslateBindingImpl(Object bindingComponent, View root, ImageView imageView,
            ConstraintLayout constraintLayout, EditText editText, LinearLayoutCompat linearLayoutCompat,
            ScrollView scrollView, TextView textView1, RecyclerView recyclerView, TextView textView2,
            TextView textView3, TextView textView4) {
        super(bindingComponent, root, imageView, constraintLayout, editText, linearLayoutCompat, scrollView,
                textView1, recyclerView, textView2, textView3, textView4);
    }

    /**
     * Sets bit 0x1 and asks for a pass; executeBindings then resets the flag, since the layout
     * binds no values.
     */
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
     * Returns true for every id without storing anything, as the layout declares no variables.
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
    // dirty flag
    public  long mDirtyFlags;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
