/*
 * Builds the message center binding from an inflated tree that contains two included layouts. The
 * constructor maps the root, both includes and seven id-mapped views into ten slots, registers the
 * includes as contained bindings, then invalidates. Invalidation, dirty checks, lifecycle owner
 * and each bindings pass are all forwarded to the empty-state and network-error bindings, so this
 * binding stays pending while either child is.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zenletia.ycfy.R;

public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding {

    /**
     * Declares that the root (slot 0) includes layout_empty in slot 1 and layout_mirror_net_err in
     * slot 2, sized like the ten-slot bindings array.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"layout_empty", "layout_mirror_net_err"},
            new int[] {1, 2},
            new int[] {R.layout.layout_empty,
                R.layout.layout_mirror_net_err});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msgCentreStatusView, 3);
        sViewsWithIds.put(R.id.msgCentreTopBar, 4);
        sViewsWithIds.put(R.id.msgCentreBack, 5);
        sViewsWithIds.put(R.id.msgCentreTitle, 6);
        sViewsWithIds.put(R.id.msgCentreSrl, 7);
        sViewsWithIds.put(R.id.msgCentreRV, 8);
        sViewsWithIds.put(R.id.page_state_guide_line, 9);
    }

    public ActivityMsgCenterBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Ten slots: the root at 0, the includes at 1 and 2, and the ids at 3 to 9. The back
        // button lands in slot 5 and the list in slot 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMsgCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.zenletia.ycfy.databinding.LayoutEmptyBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[7]
            , (com.zenletia.ycfy.databinding.LayoutMirrorNetErrBinding) bindings[2]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Records this binding as the container of each included binding, so their rebind requests
        // are routed through this one.
        setContainedBinding(this.emptyLayout);
        setContainedBinding(this.netErrLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks this binding itself; the two children are invalidated directly
                // below rather than through bits 0x1 and 0x2.
                mDirtyFlags = 0x4L;
        }
        emptyLayout.invalidateAll();
        netErrLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        if (netErrLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
        netErrLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the network-error binding and field 1 the empty-state binding, and only a
     * BR._all change sets a bit. For example, when invalidateAll has left 0x4, an _all change on
     * field 1 makes the flags 0x6, while any other field id returns false and leaves the flags
     * alone.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setNetErrDirty(fieldId);
            case 1 :
                switch (fieldId) {
                    case com.zenletia.ycfy.BR._all: {
                        synchronized(this) {
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                    }
                }
                return false;
        }
        return false;
    }
    public final boolean setNetErrDirty(int fieldId) {
        switch (fieldId) {
            case com.zenletia.ycfy.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The flags are cleared before the children run their own passes.
            mDirtyFlags = 0;
        }
        executeBindingsOn(emptyLayout);
        executeBindingsOn(netErrLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netErr
        flag 1 (0x2L): empty
        flag 2 (0x4L): null
    flag mapping end*/
}
