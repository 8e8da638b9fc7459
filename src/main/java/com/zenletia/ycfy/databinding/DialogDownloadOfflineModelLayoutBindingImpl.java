/*
 * Binds a dialog layout that has a FrameLayout root and four text views, and has no binding
 * variables or observed fields. The public constructor finds the views by id through mapBindings
 * and passes the four text views to the parent in its parameter order. It then tags the root and
 * marks the binding dirty; the later rebind only clears that flag, so text and clicks are set by
 * callers.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogDownloadOfflineModelLayoutBindingImpl extends DialogDownloadOfflineModelLayoutBinding  {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is kept for the root
     * view.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_info, 2);
        sViewsWithIds.put(R.id.tv_cancel, 3);
        sViewsWithIds.put(R.id.tv_confirm, 4);
    }


    public DialogDownloadOfflineModelLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The array size 5 is one more than the highest slot, 4, so every mapped view fits.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogDownloadOfflineModelLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The parent receives cancel (3), confirm (4), info (2), title (1), which is not slot
        // order.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with bit 0 and schedules the first
        // rebind.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
