/*
 * Binds the compare-result screen: a ConstraintLayout root whose 21 id-mapped children include a
 * toolbar, a RegionsPhotoView image, a translation RecyclerView, copy, convert and share controls,
 * and a loading Group. The public constructor walks the inflated view tree through mapBindings.
 * The private constructor casts the found views into the base class, tags the root and schedules a
 * rebind. No variables or observed fields are declared, so the dirty flag only records that a pass
 * is pending, and executeBindings just resets it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityCompareResultBindingImpl extends ActivityCompareResultBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are the slots mapBindings writes each matching view into;
        // numbering starts at 1 because slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_container, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.image_switch_iv, 3);
        sViewsWithIds.put(R.id.image_switch_tv, 4);
        sViewsWithIds.put(R.id.image, 5);
        sViewsWithIds.put(R.id.language_switch_tv, 6);
        sViewsWithIds.put(R.id.language_switch_iv, 7);
        sViewsWithIds.put(R.id.translation_list, 8);
        sViewsWithIds.put(R.id.bottom_area, 9);
        sViewsWithIds.put(R.id.copy_origin_iv, 10);
        sViewsWithIds.put(R.id.copy_origin_tv, 11);
        sViewsWithIds.put(R.id.copy_translation_iv, 12);
        sViewsWithIds.put(R.id.copy_translation_tv, 13);
        sViewsWithIds.put(R.id.convert_pdf_iv, 14);
        sViewsWithIds.put(R.id.convert_pdf_tv, 15);
        sViewsWithIds.put(R.id.convert_word_iv, 16);
        sViewsWithIds.put(R.id.convert_word_tv, 17);
        sViewsWithIds.put(R.id.share_tv, 18);
        sViewsWithIds.put(R.id.loading, 19);
        sViewsWithIds.put(R.id.original_image, 20);
        sViewsWithIds.put(R.id.scanner_animation, 21);
    }

    public ActivityCompareResultBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 22 slots cover the root at index 0 plus indices 1 through 21 from the table; the size
        // must stay above the largest value in sViewsWithIds or a mapped view would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private ActivityCompareResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order, so each position must match the base
        // constructor's parameter list. A view whose class differs from its cast, for example a
        // plain ImageView at slot 5, throws ClassCastException here.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (com.raltevo.simple.module.camera.result.compare.RegionsPhotoView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be found from that view later; this
        // happens after the root's own tag has been cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // From here until executeBindings resets the flag, hasPendingBindings reports true.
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
    public final boolean setVariable(int variableId, @Nullable Object variable) {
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
