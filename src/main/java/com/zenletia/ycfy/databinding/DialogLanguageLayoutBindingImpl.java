/*
 * Binds the language dialog layout, whose text field, list, error area, empty area and other views
 * are passed in already found instead of being looked up here. The constructor only forwards them
 * to the parent. The class keeps a dirty flag that invalidateAll sets and executeBindings clears.
 * Because the layout has no variables or observed fields, no binding step writes to the views.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ycfy.R;

public class DialogLanguageLayoutBindingImpl extends DialogLanguageLayoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dialogLanguageTvTitle, 1);
        sViewsWithIds.put(R.id.dialogLanguageIvClose, 2);
        sViewsWithIds.put(R.id.dialogLanguageInputArea, 3);
        sViewsWithIds.put(R.id.dialogLanguageIvSearch, 4);
        sViewsWithIds.put(R.id.dialogLanguageEd, 5);
        sViewsWithIds.put(R.id.dialogLanguageIvClean, 6);
        sViewsWithIds.put(R.id.dialogLanguageInputCancel, 7);
        sViewsWithIds.put(R.id.dialogSupportLanguageRv, 8);
        sViewsWithIds.put(R.id.dialogLanguageErrorArea, 9);
        sViewsWithIds.put(R.id.dialogLanguageIvError, 10);
        sViewsWithIds.put(R.id.dialogLanguageTvRetry, 11);
        sViewsWithIds.put(R.id.dialogLanguageEmptyArea, 12);
        sViewsWithIds.put(R.id.dialogLanguageIvEmpty, 13);
    }

    /**
     * The constructor neither tags the root nor calls invalidateAll, so the dirty flag stays at
     * its default of 0 and hasPendingBindings reports false until invalidateAll is called.
     */
    public DialogLanguageLayoutBindingImpl(Object bindingComponent, View root, AppCompatEditText editText,
            ConstraintLayout firstLayout, ConstraintLayout secondLayout, AppCompatTextView firstTextView,
            AppCompatImageView firstImageView, AppCompatImageView secondImageView, AppCompatImageView thirdImageView,
            AppCompatImageView fourthImageView, ConstraintLayout thirdLayout, AppCompatTextView secondTextView,
            AppCompatTextView thirdTextView, RecyclerView recyclerView) {
        super(bindingComponent, root, editText, firstLayout, secondLayout, firstTextView, firstImageView,
                secondImageView, thirdImageView, fourthImageView, thirdLayout, secondTextView, thirdTextView,
                recyclerView);
    }

    @Override
    public final void invalidateAll() {
        // Sets only bit 0, the single flag this binding uses, under the same lock that
        // hasPendingBindings and executeBindings take.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind asks the base class to schedule executeBindings, which then clears the
        // flag.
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
    public final boolean setVariable(int variableId, Object variable)  {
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
    public long mDirtyFlags;
}
