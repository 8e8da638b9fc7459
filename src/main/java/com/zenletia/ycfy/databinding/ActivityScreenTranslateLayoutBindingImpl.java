/*
 * Binds the screen-translation layout, a ConstraintLayout root with 27 identified child views, and
 * hands twelve of them to the base class as typed references. The constructor resolves every table
 * id to an array slot through mapBindings and casts selected slots in the order the base
 * constructor declares its parameters. It then tags the root and marks the binding dirty. There
 * are no variables or observed fields, so executeBindings only clears the dirty flag, and view
 * state comes from the layout and from code that uses the exposed references.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityScreenTranslateLayoutBindingImpl extends ActivityScreenTranslateLayoutBinding  {

    /**
     * Maps each child view id to its slot in the bindings array. Slots run from 1 to 27 and slot 0
     * is left for the root, so a new id needs the next free slot and a larger array size below.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivTopBg, 1);
        sViewsWithIds.put(R.id.viewStatus, 2);
        sViewsWithIds.put(R.id.screenIvGuide, 3);
        sViewsWithIds.put(R.id.screenFlLanguageChange, 4);
        sViewsWithIds.put(R.id.screenIvLanguageChange, 5);
        sViewsWithIds.put(R.id.screenIvSourcePullDown, 6);
        sViewsWithIds.put(R.id.screenTvSourceLanguage, 7);
        sViewsWithIds.put(R.id.screenTvTargetLanguage, 8);
        sViewsWithIds.put(R.id.viewBack, 9);
        sViewsWithIds.put(R.id.llOpenArea, 10);
        sViewsWithIds.put(R.id.ivOpenInfo, 11);
        sViewsWithIds.put(R.id.clickOpenFloatBoll, 12);
        sViewsWithIds.put(R.id.ivFloatBollSwitch, 13);
        sViewsWithIds.put(R.id.tvFloatBollTitle, 14);
        sViewsWithIds.put(R.id.tvFloatBollInfo, 15);
        sViewsWithIds.put(R.id.clDragTrans, 16);
        sViewsWithIds.put(R.id.dragRightArrow, 17);
        sViewsWithIds.put(R.id.tvDragTitle, 18);
        sViewsWithIds.put(R.id.tvDragInfo, 19);
        sViewsWithIds.put(R.id.clFullTrans, 20);
        sViewsWithIds.put(R.id.fullRightArrow, 21);
        sViewsWithIds.put(R.id.tvFullTitle, 22);
        sViewsWithIds.put(R.id.tvFullInfo, 23);
        sViewsWithIds.put(R.id.clFloatBollState, 24);
        sViewsWithIds.put(R.id.FloatBollArrow, 25);
        sViewsWithIds.put(R.id.tvFloatBollGuideTitle, 26);
        sViewsWithIds.put(R.id.tvFloatBollGuideInfo, 27);
    }

    public ActivityScreenTranslateLayoutBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // Size 28 is the 27 table slots plus the root. For example, viewStatus resolves into
        // bindings[2] and reaches the base constructor as a plain View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }
    private ActivityScreenTranslateLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the layout declares a different widget type for that
        // id. Slots such as 1, 4 and 6 are resolved but not passed on, so nothing here keeps a
        // reference to them.
        super(bindingComponent, root
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.view.View) bindings[2]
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

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Nothing is evaluated, so a rebind only clears the flag under the lock, and
     * hasPendingBindings then reports false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
