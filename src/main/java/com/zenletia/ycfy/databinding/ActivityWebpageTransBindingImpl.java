/*
 * Binds the twenty-five id-bearing views of a web page translation screen and tracks a single
 * pending-rebind flag, because the layout has no bound expressions. mapBindings fills a
 * twenty-six-slot array using sViewsWithIds. The private constructor casts nineteen of those slots
 * into the superclass constructor, clears the root tag, stores the binding on the root and calls
 * invalidateAll. mDirtyFlags is set by invalidateAll, read by hasPendingBindings and cleared by
 * executeBindings, each time under the object lock.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivityWebpageTransBindingImpl extends ActivityWebpageTransBinding   {

    /**
     * Slots 1, 2, 4, 11, 18 and 24 (statusBar, toolbar, webpage_url_input_container, barrier,
     * divider and target_pull_down) are filled but not passed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.webpage_url_input_container, 4);
        sViewsWithIds.put(R.id.et_webpage_url, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.last_page, 7);
        sViewsWithIds.put(R.id.next_page, 8);
        sViewsWithIds.put(R.id.iv_refresh, 9);
        sViewsWithIds.put(R.id.tv_cancel, 10);
        sViewsWithIds.put(R.id.barrier, 11);
        sViewsWithIds.put(R.id.progress, 12);
        sViewsWithIds.put(R.id.web_container, 13);
        sViewsWithIds.put(R.id.float_container, 14);
        sViewsWithIds.put(R.id.translated_container, 15);
        sViewsWithIds.put(R.id.translated_Lange, 16);
        sViewsWithIds.put(R.id.translated_pull_down, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.reset_page, 19);
        sViewsWithIds.put(R.id.clShowLang, 20);
        sViewsWithIds.put(R.id.tvSourceLange, 21);
        sViewsWithIds.put(R.id.ivChoiceLang, 22);
        sViewsWithIds.put(R.id.tvTargetLange, 23);
        sViewsWithIds.put(R.id.target_pull_down, 24);
        sViewsWithIds.put(R.id.tvTransWebpage, 25);
    }

    public long mDirtyFlags = -1;

    public ActivityWebpageTransBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Twenty-six slots hold the root at index 0 plus the twenty-five ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, null, sViewsWithIds));
    }

    private ActivityWebpageTransBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are listed in superclass parameter order, not slot order. For example, slot 20
        // (clShowLang) becomes languageContainer, slot 22 (ivChoiceLang) becomes chooseLangIcon
        // and slot 13 (web_container) becomes webContainer. Adding a view means adding its slot
        // here at the matching parameter position.
        super(bindingComponent, root,
                (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[20],
                (AppCompatEditText) bindings[5], (CardView) bindings[14],
                (AppCompatImageView) bindings[22], (AppCompatImageView) bindings[6],
                (AppCompatImageView) bindings[9], (ImageView) bindings[7],
                (ImageView) bindings[8], (ProgressBar) bindings[12],
                (AppCompatTextView) bindings[19], (ConstraintLayout) bindings[15],
                (AppCompatTextView) bindings[16], (AppCompatImageView) bindings[17],
                (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[21],
                (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[25],
                (FrameLayout) bindings[13]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after every field is set, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
