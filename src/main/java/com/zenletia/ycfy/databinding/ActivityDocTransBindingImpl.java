/*
 * Binds the document translation screen: a ConstraintLayout root with a toolbar holding source and
 * target language labels and a swap icon, an upload area with a progress bar and Lottie animation,
 * a chosen-file row, two document-source cards, and a record list with a RecyclerView. mapBindings
 * places the root and 32 id-mapped views into a 33-slot array. The private constructor casts
 * eighteen of them into the base class, clears the root tag, attaches this binding to the root and
 * requests the first rebind. No variables are bound here, so a rebind only resets mDirtyFlags.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenletia.ycfy.R;

public class ActivityDocTransBindingImpl extends ActivityDocTransBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Related views take neighbouring slots: the language row occupies 4, 5 and 6, and the
        // file group at 16 is followed by its progress bar, animation, type icon, name and delete
        // icon at 17 to 21.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.tv_src_language, 4);
        sViewsWithIds.put(R.id.iv_swap, 5);
        sViewsWithIds.put(R.id.tv_target_language, 6);
        sViewsWithIds.put(R.id.place_holder, 7);
        sViewsWithIds.put(R.id.clear, 8);
        sViewsWithIds.put(R.id.barrier, 9);
        sViewsWithIds.put(R.id.cl_document_upload, 10);
        sViewsWithIds.put(R.id.tv_document_warn_bottom, 11);
        sViewsWithIds.put(R.id.ll_upload_document, 12);
        sViewsWithIds.put(R.id.bt_reset_upload_document, 13);
        sViewsWithIds.put(R.id.bt_upload_document, 14);
        sViewsWithIds.put(R.id.iv_upload_placeholder, 15);
        sViewsWithIds.put(R.id.cl_file_show, 16);
        sViewsWithIds.put(R.id.upload_progressbar, 17);
        sViewsWithIds.put(R.id.lottie_animation, 18);
        sViewsWithIds.put(R.id.iv_file_type, 19);
        sViewsWithIds.put(R.id.tv_file_name, 20);
        sViewsWithIds.put(R.id.iv_file_del, 21);
        sViewsWithIds.put(R.id.doc_import, 22);
        sViewsWithIds.put(R.id.doc_import_img, 23);
        sViewsWithIds.put(R.id.doc_import_title, 24);
        sViewsWithIds.put(R.id.doc_import_content, 25);
        sViewsWithIds.put(R.id.doc_other, 26);
        sViewsWithIds.put(R.id.doc_other_img, 27);
        sViewsWithIds.put(R.id.doc_other_title, 28);
        sViewsWithIds.put(R.id.doc_other_content, 29);
        sViewsWithIds.put(R.id.ll_file_record_container, 30);
        sViewsWithIds.put(R.id.tv_look_all_record, 31);
        sViewsWithIds.put(R.id.recycler_view, 32);
    }

    public ActivityDocTransBindingImpl(@NonNull View root, @Nullable androidx.databinding.DataBindingComponent bindingComponent) {
        // 33 is one more than the largest slot in sViewsWithIds, which is 32 for recycler_view; a
        // mapped view at 33 would need this size raised to 34.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    private ActivityDocTransBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are listed in the base constructor's parameter order, so slot 3, the back button,
        // comes first and slot 17, the ProgressBar, comes last. A layout change that alters a
        // view's class fails here with ClassCastException.
        super(bindingComponent, root
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[31]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[17]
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
        // Once flagged, hasPendingBindings stays true until executeBindings clears the bits.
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
