/*
 * Connects the views of the simultaneous-translation fragment layout to the typed fields of
 * FragmentSimultaneousTranslationLayoutBinding, including a nested binding for an included bottom
 * edit layout. The public constructor has ViewDataBinding.mapBindings walk the view tree into a
 * 27-slot array, using sIncludes and sViewsWithIds to decide which slot each view lands in. The
 * private constructor then casts those slots into the superclass fields. mDirtyFlags is guarded by
 * synchronizing on this and records pending work. invalidateAll, executeBindings and
 * hasPendingBindings also forward to the included editBottom binding so the two stay in step.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ycfy.R;
import com.raltevo.simple.widget.WaveLineView;

public class FragmentSimultaneousTranslationLayoutBindingImpl
  extends FragmentSimultaneousTranslationLayoutBinding
{
  public static final IncludedLayouts sIncludes;
  /**
   * Maps view ids to array slots 3 to 26; slots 0 to 2 are not listed because the root, the tagged
   * container and the include fill them.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  /**
   * Bit set of pending work; it starts with every bit set, and the constructor's invalidateAll
   * call resets it to 2.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    // 27 is the total slot count and must match the size passed to mapBindings.
    IncludedLayouts includedLayouts = new IncludedLayouts(27);
    sIncludes = includedLayouts;
    // The included layout_sim_edit_bottom sits inside the view at slot 1, and its binding object
    // is stored at slot 2.
    includedLayouts.setIncludes(1, new String[] { "layout_sim_edit_bottom" }, new int[] { 2 }, new int[] { R.layout.layout_sim_edit_bottom });
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.status_group, 4);
    sViewsWithIds.put(R.id.view_status, 5);
    sViewsWithIds.put(R.id.toolbar, 6);
    sViewsWithIds.put(R.id.back, 7);
    sViewsWithIds.put(R.id.tv_src_language, 8);
    sViewsWithIds.put(R.id.simIvSourcePullDown, 9);
    sViewsWithIds.put(R.id.iv_swap, 10);
    sViewsWithIds.put(R.id.tv_target_language, 11);
    sViewsWithIds.put(R.id.place_holder, 12);
    sViewsWithIds.put(R.id.clear, 13);
    sViewsWithIds.put(R.id.barrier, 14);
    sViewsWithIds.put(R.id.view_empty, 15);
    sViewsWithIds.put(R.id.view_masker, 16);
    sViewsWithIds.put(R.id.tv_st_mask, 17);
    sViewsWithIds.put(R.id.view_input_anchor, 18);
    sViewsWithIds.put(R.id.tv_input_src_lang, 19);
    sViewsWithIds.put(R.id.tv_input_dst_lang, 20);
    sViewsWithIds.put(R.id.constrain_st_voice_recording, 21);
    sViewsWithIds.put(R.id.lottie_st_voice_recording, 22);
    sViewsWithIds.put(R.id.tv_st_voice_language, 23);
    sViewsWithIds.put(R.id.tv_st_info, 24);
    sViewsWithIds.put(R.id.lottie_wave, 25);
    sViewsWithIds.put(R.id.group, 26);
  }
  
  public FragmentSimultaneousTranslationLayoutBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, sIncludes, sViewsWithIds));
  }
  
  private FragmentSimultaneousTranslationLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Slot indexes here must agree with the tables above: R.id.back was put at 7, so bindings[7]
    // is cast to AppCompatImageView for the back field, and a mismatched slot would fail the cast
    // or bind the wrong view.
    super(bindingComponent, view, (AppCompatImageView)bindings[7], (AppCompatTextView)bindings[13], (ConstraintLayout)bindings[21], (Group)bindings[26], (LayoutSimEditBottomBinding)bindings[2], (AppCompatImageView)bindings[10], (WaveLineView)bindings[25], (RecyclerView)bindings[3], (Group)bindings[4], (AppCompatTextView)bindings[20], (AppCompatTextView)bindings[19], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[24], (TextView)bindings[17], (AppCompatTextView)bindings[23], (AppCompatTextView)bindings[11], (ConstraintLayout)bindings[1], (AppCompatTextView)bindings[15], (View)bindings[5]);
    // Makes this binding the container of editBottom, so rebind requests from the included layout
    // are routed through this binding.
    setContainedBinding(this.editBottom);
    ((ConstraintLayout)bindings[0]).setTag(null);
    this.editBottomContainer.setTag(null);
    setRootTag(view);
    // Marks everything dirty and schedules the first rebind.
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // No expressions are evaluated here, so clearing the flags is all the local work; the
      // included binding is then run so its pending state clears too.
      this.mDirtyFlags = 0L;
    }
    ViewDataBinding.executeBindingsOn(this.editBottom);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.mDirtyFlags != 0L) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here, because executeBindings is what
    // runs it.
    if (this.editBottom.hasPendingBindings()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 2 marks a full invalidation, separate from bit 0x1, which onFieldChange sets.
      this.mDirtyFlags = 2L;
    }
    this.editBottom.invalidateAll();
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // Only local field 0 with field id 0 sets bit 0x1: flags of 2 after invalidateAll become 3 and
    // true is returned, while any other pair leaves the flags alone and returns false.
    if (localFieldId != 0) {
      return false;
    }
    if (fieldId == 0)
    {
      synchronized (this)
      {
        this.mDirtyFlags |= 0x1;
      }
      return true;
    }
    return false;
  }
  
  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included layout observes the same lifecycle.
    this.editBottom.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Returns true for every variableId without storing value.
    return true;
  }
}
