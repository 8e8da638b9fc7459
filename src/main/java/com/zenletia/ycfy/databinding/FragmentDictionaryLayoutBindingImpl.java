/*
 * Binds the dictionary lookup screen and reaches its search bar, scrolling result area and
 * empty-state layer through typed fields on the base class. mapBindings fills an 18-slot array
 * from the root and the seventeen ids below. The private constructor casts fourteen of those slots
 * into the base fields. With no variables and no observed fields, the dirty flag only records
 * whether a rebind is pending.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentDictionaryLayoutBindingImpl extends FragmentDictionaryLayoutBinding {

    /**
     * Values are array indexes, not view order. The largest, 17, plus the root at 0 sets the array
     * size passed to mapBindings at 18.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.search_container, 3);
        sViewsWithIds.put(R.id.dict_input, 4);
        sViewsWithIds.put(R.id.search, 5);
        sViewsWithIds.put(R.id.clear, 6);
        sViewsWithIds.put(R.id.scroll_layout, 7);
        sViewsWithIds.put(R.id.keyword, 8);
        sViewsWithIds.put(R.id.speech_container, 9);
        sViewsWithIds.put(R.id.interpretation_container, 10);
        sViewsWithIds.put(R.id.rel_word_deliver, 11);
        sViewsWithIds.put(R.id.rel_word_container, 12);
        sViewsWithIds.put(R.id.sentences_container, 13);
        sViewsWithIds.put(R.id.layout_center, 14);
        sViewsWithIds.put(R.id.empty_img, 15);
        sViewsWithIds.put(R.id.empty_msg, 16);
        sViewsWithIds.put(R.id.emptyLayer, 17);
    }

    public FragmentDictionaryLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Slots 14, 15 and 16 (layout_center, empty_img, empty_msg) are mapped, but the private
        // constructor passes none of them on, so they get no field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private FragmentDictionaryLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: back (slot 1)
        // comes first, then clear (slot 6), then dict_input (slot 4). Each cast must match the
        // view type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Moves the flag from all ones to 0x1 and schedules the first executeBindings through
        // requestRebind.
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
        // Accepts any id and reports it as set while keeping nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a change callback never asks for a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
