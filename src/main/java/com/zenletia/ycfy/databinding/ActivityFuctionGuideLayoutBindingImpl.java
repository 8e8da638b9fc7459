/*
 * Binds the function-guide screen. mapBindings fills a 4-slot array from three ids plus the root,
 * and the private constructor passes the back button and the toolbar on to the base class. The
 * dirty-flag word is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings, since there is nothing to bind.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityFuctionGuideLayoutBindingImpl extends ActivityFuctionGuideLayoutBinding  {

    /**
     * Three ids in slots 1 to 3 plus the root in slot 0 give the size of 4 used below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.place_holder, 3);
    }

    public ActivityFuctionGuideLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityFuctionGuideLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Back comes from slot 2 and the toolbar from slot 1, in the base-class parameter order.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With zero observable local fields there is nothing to watch, so every change notification is
     * ignored by returning false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole pass; afterwards hasPendingBindings returns false until
     * invalidateAll runs again.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // all bits set: everything is dirty until the first binding pass
    public long mDirtyFlags = 0xffffffffffffffffL;
}
