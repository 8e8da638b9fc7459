/*
 * Fills the fields of FragmentTextTransInputBinding by having mapBindings place the root and 12
 * id-mapped views into a 13-slot array, then casting the eight slots that back fields, including
 * the TransEditText input. No variables are bound. mDirtyFlags, synchronized on this, is set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;
import com.raltevo.simple.widget.TransEditText;

public class FragmentTextTransInputBindingImpl
  extends FragmentTextTransInputBinding
{
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    // Ids take slots 1 to 12; some, such as the pull-down arrows, are mapped but never kept as
    // fields.
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.top_line, 1);
    sViewsWithIds.put(R.id.input_area, 2);
    sViewsWithIds.put(R.id.edit_input, 3);
    sViewsWithIds.put(R.id.iv_input_operation, 4);
    sViewsWithIds.put(R.id.bottom_area, 5);
    sViewsWithIds.put(R.id.bt_input_trans, 6);
    sViewsWithIds.put(R.id.homeTvTranslatorHtml, 7);
    sViewsWithIds.put(R.id.tv_src_language, 8);
    sViewsWithIds.put(R.id.pull_down_arrow_left, 9);
    sViewsWithIds.put(R.id.iv_swap, 10);
    sViewsWithIds.put(R.id.tv_target_language, 11);
    sViewsWithIds.put(R.id.pull_down_arrow_right, 12);
  }
  
  public FragmentTextTransInputBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // 13 is the root slot plus the twelve mapped ids.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
  }
  
  private FragmentTextTransInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Casts follow the id table: R.id.bottom_area sits at 5, so bindings[5] becomes the first view
    // argument as a ConstraintLayout, and R.id.edit_input at 3 becomes the TransEditText.
    super(bindingComponent, view, (ConstraintLayout)bindings[5], (AppCompatButton)bindings[6], (TransEditText)bindings[3], (AppCompatTextView)bindings[7], (AppCompatImageView)bindings[4], (AppCompatImageView)bindings[10], (AppCompatTextView)bindings[8], (AppCompatTextView)bindings[11]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // With nothing to evaluate, resetting the flags is the whole pass.
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Nonzero flags, such as the 1 left by the constructor, mean a pass is pending.
      if (this.mDirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      // Bit 1 marks the whole layout for rebinding before the request is queued.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so it always returns false.
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Returns true for every variableId without storing value.
    return true;
  }
}
