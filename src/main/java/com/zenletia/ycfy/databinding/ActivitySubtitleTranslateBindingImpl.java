/*
 * Binds the views of a subtitle translation screen layout that has no bound expressions, and
 * tracks a single dirty flag. mapBindings fills a fourteen-slot array from the root using the
 * id-to-slot table. The private constructor hands six of those slots to the superclass, clears the
 * root tag, stores the binding on the root and calls invalidateAll. The rebind state lives only in
 * mDirtyFlags: invalidateAll sets it, hasPendingBindings reads it and executeBindings resets it,
 * each under the object lock.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class ActivitySubtitleTranslateBindingImpl extends ActivitySubtitleTranslateBinding  {

    /**
     * Slot 2 (title) and slots 8 to 13 (the step titles and images) are filled by mapBindings but
     * none of them reaches the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.switch_language, 3);
        sViewsWithIds.put(R.id.source_language, 4);
        sViewsWithIds.put(R.id.target_language, 5);
        sViewsWithIds.put(R.id.setting, 6);
        sViewsWithIds.put(R.id.start, 7);
        sViewsWithIds.put(R.id.step_1_title, 8);
        sViewsWithIds.put(R.id.step_1_image, 9);
        sViewsWithIds.put(R.id.step_2_title, 10);
        sViewsWithIds.put(R.id.step_2_image, 11);
        sViewsWithIds.put(R.id.step_3_title, 12);
        sViewsWithIds.put(R.id.step_3_image, 13);
    }

    public long mDirtyFlags = -1;

    public ActivitySubtitleTranslateBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Fourteen slots hold the root at index 0 plus the thirteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ActivitySubtitleTranslateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order 1, 6, 4, 7, 3, 5 matches the superclass parameter order, so back goes
        // first and target_language goes last.
        super(bindingComponent, root,
                (ImageView) bindings[1], (ImageView) bindings[6],
                (TextView) bindings[4], (ImageView) bindings[7],
                (ImageView) bindings[3], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1L is the only flag bit this layout uses, and executeBindings returns it to 0.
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
