/*
 * Connects a layout with a title bar, an included search layout and a section list to typed
 * fields. mapBindings fills a 7-slot array from the root and the id table. The private constructor
 * casts the views, binds the search include through its own binding when it is present, clears the
 * tags on slots 0 and 1, and starts a rebind that only sets and then clears mDirtyFlags.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentPhrasesHomeBindingImpl extends FragmentPhrasesHomeBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids take slots 2 to 6; slot 0 is the root, and the constructor also reads slot 1, which
        // has no entry here. Slot 2 is the root of the included search layout.
        sViewsWithIds.put(R.id.search_container, 2);
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.phrases_section_list, 6);
    }

    public FragmentPhrasesHomeBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 7 sizes the array for slots 0 to 6; null means no includes are declared.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private FragmentPhrasesHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The search include is wrapped by LayoutPhrasesSearchBinding.bind only if slot 2 was
        // filled; otherwise the field is null.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , bindings[2] != null ? LayoutPhrasesSearchBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Replaces the all-ones field default with 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    
    @Override
    public void executeBindings() {
        // Clears the flags only; no view property depends on data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
