/*
 * Connects a layout with a title bar, an included search layout, a pair of language selectors and
 * a grouped list to typed fields. mapBindings fills a 14-slot array by the id table. The private
 * constructor casts slots for the superclass and binds the search include only when its view
 * exists. It then clears the tags on slots 0 and 1, attaches this binding to the root and requests
 * a rebind. That rebind just clears mDirtyFlags under the instance lock.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class FragmentPhrasesListBindingImpl extends FragmentPhrasesListBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root and slot 1 has no entry, so ids start at 2. Slots 6 to 8 and 10 to 12
        // are the two language areas, each with a text and an arrow, and slot 9 lies between them.
        sViewsWithIds.put(R.id.search_container, 2);
        sViewsWithIds.put(R.id.title_container, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.homeTvSourceLanguageArea, 6);
        sViewsWithIds.put(R.id.homeTvSourceLanguage, 7);
        sViewsWithIds.put(R.id.pull_down_arrow_left, 8);
        sViewsWithIds.put(R.id.homeIvLanguageChange, 9);
        sViewsWithIds.put(R.id.homeTvTargetLanguageArea, 10);
        sViewsWithIds.put(R.id.homeTvTargetLanguage, 11);
        sViewsWithIds.put(R.id.pull_down_arrow_right, 12);
        sViewsWithIds.put(R.id.phrases_group_list, 13);
    }

    public FragmentPhrasesListBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 14 sizes the array for slots 0 through 13; the null argument means no includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private FragmentPhrasesListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, for example slot 9 second and slot 7
        // third. If slot 2 is empty the search binding is null instead of being bound, and a
        // wrongly typed view in any other slot throws ClassCastException.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , bindings[2] != null ? LayoutPhrasesSearchBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.TextView) bindings[5]
            , (android.widget.FrameLayout) bindings[3]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[1]).setTag(null);
        // Stores this binding on the root so it can be found from that view.
        setRootTag(root);
        // Replaces the all-ones default left by the field initializer with 0x1 and queues
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs this write with the reads and the clear in the other flag methods.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any flag bit is set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is reported as set, and the value is dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so field changes never trigger a rebind.
        return false;
    }

    
    @Override
    public void executeBindings() {
        // A rebind only resets the flags, since no expressions write to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
