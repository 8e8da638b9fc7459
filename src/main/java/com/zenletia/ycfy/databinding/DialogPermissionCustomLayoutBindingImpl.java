/*
 * Builds the permission dialog binding from a FrameLayout root: mapBindings fills a five-slot
 * array with the root at 0 and the four ids at 1 to 4. The parent receives fast-set (4), info (2),
 * title (1) and later (3), which is not slot order, so changing either list without the other puts
 * views into the wrong fields. The constructor then records the binding on the root and marks it
 * dirty.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogPermissionCustomLayoutBindingImpl extends DialogPermissionCustomLayoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_perm_title, 1);
        sViewsWithIds.put(R.id.tv_per_info, 2);
        sViewsWithIds.put(R.id.tv_talk_to_you_later, 3);
        sViewsWithIds.put(R.id.tv_fast_set, 4);
    }

    public DialogPermissionCustomLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DialogPermissionCustomLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Every mapped view reaches the parent here, so each of the four ids in the table has a
        // field.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        ((FrameLayout) bindings[0]).setTag(null);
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
        // Because the flag is cleared under the same lock, hasPendingBindings returns false once
        // this run finishes, until invalidateAll sets bit 0 again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
