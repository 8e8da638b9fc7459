/*
 * Builds the screen info dialog binding from a FrameLayout root, with eleven mapped ids filling
 * slots 1 to 11 of a twelve-slot array. The parent gets two image views, two LinearLayout rows and
 * the go-open text view; the title, animation and text labels are found but not passed on. After
 * construction the binding is tagged on the root and marked dirty. Since there are no variables or
 * observed fields, executeBindings only clears that flag.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.zenletia.ycfy.R;

public class DialogScreenInfoLayoutBindingImpl extends DialogScreenInfoLayoutBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDialogTitle, 1);
        sViewsWithIds.put(R.id.lottieView, 2);
        sViewsWithIds.put(R.id.llOpenFloat, 3);
        sViewsWithIds.put(R.id.tvFloatTitle, 4);
        sViewsWithIds.put(R.id.tvFloatInfo, 5);
        sViewsWithIds.put(R.id.ivOne, 6);
        sViewsWithIds.put(R.id.llOpenAccessible, 7);
        sViewsWithIds.put(R.id.tvAccessibleTitle, 8);
        sViewsWithIds.put(R.id.tvAccessibleInfo, 9);
        sViewsWithIds.put(R.id.ivTwo, 10);
        sViewsWithIds.put(R.id.tvGoOpen, 11);
    }

    public DialogScreenInfoLayoutBindingImpl(View root, DataBindingComponent bindingComponent) {
        // Twelve slots: the root at 0 plus slots up to 11, the highest mapped slot.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private DialogScreenInfoLayoutBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The order to the parent is ivOne (6), ivTwo (10), the accessible row (7), the float row
        // (3), then tvGoOpen (11). The two rows are cast to LinearLayout, so the layout must use
        // that type for them.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
