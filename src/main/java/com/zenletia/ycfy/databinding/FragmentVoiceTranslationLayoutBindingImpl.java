/*
 * Concrete binding for the voice translation layout that locates its own views. The public
 * constructor walks the view tree with mapBindings and a 28-entry id table, then hands twenty of
 * the found views to the parent constructor. It casts the remaining eight to their expected types,
 * tags the root and schedules a first rebind. As in the other bindings, the lifecycle is a single
 * dirty bit guarded by synchronized(this), set by invalidateAll and cleared by executeBindings
 * without touching any view.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import com.zenletia.ycfy.R;

public class FragmentVoiceTranslationLayoutBindingImpl extends FragmentVoiceTranslationLayoutBinding {

  /**
   * Slots run from 1 (view_status) to 28 (tv_dst_voice_language) with no gaps, and slot 0 is kept
   * for the root.
   */
  public static final android.util.SparseIntArray sViewsWithIds;
  // Maps view ids to their index in the bindings array
  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.view_status, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.back, 3);
    sViewsWithIds.put(R.id.tv_src_language, 4);
    sViewsWithIds.put(R.id.voiceIvSourcePullDown, 5);
    sViewsWithIds.put(R.id.toolbar_src_group, 6);
    sViewsWithIds.put(R.id.iv_swap, 7);
    sViewsWithIds.put(R.id.tv_target_language, 8);
    sViewsWithIds.put(R.id.voiceIvDestPullDown, 9);
    sViewsWithIds.put(R.id.toolbar_dest_group, 10);
    sViewsWithIds.put(R.id.place_holder, 11);
    sViewsWithIds.put(R.id.clear, 12);
    sViewsWithIds.put(R.id.barrier, 13);
    sViewsWithIds.put(R.id.recycler_view, 14);
    sViewsWithIds.put(R.id.constrain_bottom_view, 15);
    sViewsWithIds.put(R.id.group, 16);
    sViewsWithIds.put(R.id.view_bottom, 17);
    sViewsWithIds.put(R.id.view_bg_wave, 18);
    sViewsWithIds.put(R.id.lottie_wave, 19);
    sViewsWithIds.put(R.id.tv_listen_text, 20);
    sViewsWithIds.put(R.id.view_listen_mask, 21);
    sViewsWithIds.put(R.id.view_trans_mask, 22);
    sViewsWithIds.put(R.id.constrain_src_voice_recording, 23);
    sViewsWithIds.put(R.id.lottie_src_voice_recording, 24);
    sViewsWithIds.put(R.id.tv_src_voice_language, 25);
    sViewsWithIds.put(R.id.constrain_dst_voice_recording, 26);
    sViewsWithIds.put(R.id.lottie_dst_voice_recording, 27);
    sViewsWithIds.put(R.id.tv_dst_voice_language, 28);
  }

  /**
   * 29 is the array size: 28 table slots plus the root in slot 0. The null means no include
   * layouts are mapped, and an id not found in the inflated tree leaves its slot null.
   */
  public FragmentVoiceTranslationLayoutBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
  }
  /**
   * Receives the filled array and reads each of slots 1 to 28 exactly once, either as a parent
   * argument or as a local cast.
   */
  private FragmentVoiceTranslationLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the parent's parameters, not slot order: back (slot 3) comes first
    // and clear (slot 12) second. Slot 19, whose id is lottie_wave, is cast to WaveLineView rather
    // than LottieAnimationView, so the layout must declare that type there or this cast throws
    // ClassCastException.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
        , (androidx.constraintlayout.widget.Group) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[27]
        , (com.airbnb.lottie.LottieAnimationView) bindings[24]
        , (com.raltevo.simple.widget.WaveLineView) bindings[19]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.constraintlayout.helper.widget.Layer) bindings[10]
        , (androidx.constraintlayout.helper.widget.Layer) bindings[6]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[22]
        );
    // Views without a binding field are still type-checked
    androidx.constraintlayout.widget.Barrier barrier = (androidx.constraintlayout.widget.Barrier) bindings[13];
    androidx.constraintlayout.widget.ConstraintLayout toolbarLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    androidx.appcompat.widget.AppCompatImageView placeHolderIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[11];
    android.view.View waveBackgroundView = (android.view.View) bindings[18];
    android.view.View bottomView = (android.view.View) bindings[17];
    android.view.View listenMaskView = (android.view.View) bindings[21];
    androidx.appcompat.widget.AppCompatImageView destPullDownIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[9];
    androidx.appcompat.widget.AppCompatImageView sourcePullDownIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    // Stores this binding on the root so DataBindingUtil.getBinding(root) can find it; the root's
    // plain tag was cleared on the line before.
    setRootTag(root);
    // Overwrites the all-ones initial mDirtyFlags with 0x1 and requests the first rebind; either
    // value is nonzero, so a pass stays pending until executeBindings zeroes the flags.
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

  /**
   * setVariable returns true for any id yet stores nothing, and onFieldChange returns false, so no
   * input can change what executeBindings does.
   */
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
