/*
 * Binds the webpage-translation home fragment's layout. A static table gives twenty view ids their
 * slots, mapBindings fills a 21-slot array from the root, and the constructor casts twelve of
 * those slots into the superclass's view fields. With no binding variables, the binding cycle only
 * moves a dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each inside synchronized(this).
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class FragmentWebpageTransHomeBindingImpl extends FragmentWebpageTransHomeBinding {

    /**
     * Maps each view id to its slot in the bindings array, e.g. R.id.url_input to 12, which the
     * constructor casts to EditText; slot 0 is the root.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.url_input_container, 3);
        sViewsWithIds.put(R.id.tv_src_language, 4);
        sViewsWithIds.put(R.id.voiceIvSourcePullDown, 5);
        sViewsWithIds.put(R.id.toolbar_src_group, 6);
        sViewsWithIds.put(R.id.iv_swap, 7);
        sViewsWithIds.put(R.id.tv_target_language, 8);
        sViewsWithIds.put(R.id.voiceIvDestPullDown, 9);
        sViewsWithIds.put(R.id.toolbar_dest_group, 10);
        sViewsWithIds.put(R.id.go_translate, 11);
        sViewsWithIds.put(R.id.url_input, 12);
        sViewsWithIds.put(R.id.clear, 13);
        sViewsWithIds.put(R.id.history_title, 14);
        sViewsWithIds.put(R.id.clear_history, 15);
        sViewsWithIds.put(R.id.translate_history_list, 16);
        sViewsWithIds.put(R.id.empty_history_img, 17);
        sViewsWithIds.put(R.id.empty_history_text, 18);
        sViewsWithIds.put(R.id.webpage_translate_disclaimers, 19);
        sViewsWithIds.put(R.id.empty_layer, 20);
    }

    public FragmentWebpageTransHomeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 21 is one more than the highest slot, 20, because slot 0 holds the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private FragmentWebpageTransHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[20]
            , (android.view.View) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[10]
            , (androidx.constraintlayout.helper.widget.Layer) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.EditText) bindings[12]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding on the root view, after the root's layout tag is cleared on the
        // line above.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones here; invalidateAll replaces
        // that with 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables to apply, so executing only clears the flag.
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
        // Accepts every variableId without storing the value.
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a change never triggers a rebind.
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
