/*
 * Builds the binding from an inflated layout that includes a nested layout. sIncludes tells
 * mapBindings to bind the included layout into slot 1 as its own binding, while sViewsWithIds
 * places 21 ID-tagged views in slots 2 to 22. The dirty flags use two bits: 2 for a full
 * invalidation and 1 for a change reported by the included binding. invalidateAll,
 * executeBindings, hasPendingBindings and setLifecycleOwner each also act on the included binding,
 * so parent and child stay in step.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zenletia.ycfy.R;

public class ActivityCameraResultBindingImpl
extends ActivityCameraResultBinding {
    /**
     * Describes layouts pulled in by include tags, sized for the 23 binding slots.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts;
        sIncludes = includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        // Slot 0, the root, includes one layout; its binding goes into slot 1 and is built from
        // layout_camera_translator_result.
        includedLayouts.setIncludes(0, new String[]{"layout_camera_translator_result"}, new int[]{1}, new int[]{R.layout.layout_camera_translator_result});
        SparseIntArray sparseIntArray;
        sViewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.cameraResultTopArea, 2);
        sparseIntArray.put(R.id.cameraResultIvBack, 3);
        sparseIntArray.put(R.id.cameraResultIvChange, 4);
        sparseIntArray.put(R.id.cameraResultIvSourcePullDown, 5);
        sparseIntArray.put(R.id.cameraResultTvSource, 6);
        sparseIntArray.put(R.id.cameraResultTvTarget, 7);
        sparseIntArray.put(R.id.bottom_area, 8);
        sparseIntArray.put(R.id.bottom_scroll_area, 9);
        sparseIntArray.put(R.id.copy_origin_iv, 10);
        sparseIntArray.put(R.id.copy_origin_tv, 11);
        sparseIntArray.put(R.id.copy_translation_iv, 12);
        sparseIntArray.put(R.id.copy_translation_tv, 13);
        sparseIntArray.put(R.id.convert_pdf_iv, 14);
        sparseIntArray.put(R.id.convert_pdf_tv, 15);
        sparseIntArray.put(R.id.convert_word_iv, 16);
        sparseIntArray.put(R.id.convert_word_tv, 17);
        sparseIntArray.put(R.id.save_image_iv, 18);
        sparseIntArray.put(R.id.save_image_tv, 19);
        sparseIntArray.put(R.id.edit_iv, 20);
        sparseIntArray.put(R.id.edit_tv, 21);
        sparseIntArray.put(R.id.share_tv, 22);
    }

    public ActivityCameraResultBindingImpl(View view, DataBindingComponent bindingComponent) {
        // Passing sIncludes lets mapBindings create the nested binding for slot 1 instead of
        // storing a plain view there.
        this((DataBindingComponent)bindingComponent, view, ActivityCameraResultBindingImpl.mapBindings((DataBindingComponent)bindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    private ActivityCameraResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((DataBindingComponent)bindingComponent, root, (HorizontalScrollView)bindings[9], (AppCompatImageView)bindings[3], (AppCompatImageView)bindings[4], (ConstraintLayout)bindings[2], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[7], (AppCompatImageView)bindings[14], (AppCompatTextView)bindings[15], (AppCompatImageView)bindings[16], (AppCompatTextView)bindings[17], (AppCompatImageView)bindings[10], (AppCompatTextView)bindings[11], (AppCompatImageView)bindings[12], (AppCompatTextView)bindings[13], (AppCompatImageView)bindings[20], (LayoutCameraTranslatorResultBinding)bindings[1], (AppCompatImageView)bindings[18], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[22]);
        ConstraintLayout rootLayout = (ConstraintLayout)bindings[0];
        rootLayout.setTag(null);
        // Registers the included binding as contained, so the framework treats it as part of this
        // binding.
        this.setContainedBinding((ViewDataBinding)bindings[1]);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // This binding's own flags are cleared first, then the included binding runs its pending
        // bindings.
        ViewDataBinding.executeBindingsOn(this.layoutCameraTranslatorResult);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) return true;
        }
        // A pending rebind in the included binding counts as pending here too.
        if (this.layoutCameraTranslatorResult.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Writing 2 replaces any bit 1 left from a field change, since a full rebind covers
            // it.
            this.mDirtyFlags = 2;
        }
        this.layoutCameraTranslatorResult.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other ID returns false, so no
        // rebind is requested for it.
        if (localFieldId != 0) return false;
        LayoutCameraTranslatorResultBinding binding = (LayoutCameraTranslatorResultBinding) object;
        // fieldId 0 is the whole-object change. For example, with flags at 0 such a change sets
        // them to 1 and returns true, which makes the framework request a rebind; any specific
        // property ID is ignored.
        if (fieldId != 0) return false;
        synchronized (this) {
            this.mDirtyFlags = 1L | this.mDirtyFlags;
            return true;
        }
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the lifecycle owner so the included binding follows the same lifecycle as this
        // one.
        this.layoutCameraTranslatorResult.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports every variable ID as set and ignores the value, since the layout declares no
        // variables.
        return true;
    }
}
