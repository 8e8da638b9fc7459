/*
 * Fills the container field of FragmentSmearTranslationGuideLayoutBinding by having mapBindings
 * place the layout's views into a 5-slot array, then casting slot 1. No variables or observable
 * fields are bound, so mDirtyFlags is the only state. invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class FragmentSmearTranslationGuideLayoutBindingImpl
  extends FragmentSmearTranslationGuideLayoutBinding
{
  /**
   * Slot 0 is the root; ids here fill slots 1 to 4, and only slot 1 becomes a field.
   */
  public static final SparseIntArray sViewsWithIds;
  /**
   * Starts with every bit set; the constructor's invalidateAll then resets it to 1.
   */
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.container, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.info, 3);
    sViewsWithIds.put(R.id.confirm, 4);
  }
  
  public FragmentSmearTranslationGuideLayoutBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // 5 is one root slot plus the four ids mapped above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
  }
  
  private FragmentSmearTranslationGuideLayoutBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, (LinearLayoutCompat)bindings[1]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is bound, so clearing the flags completes the pass.
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Any nonzero flag value, including the initial 1, counts as pending.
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
      // A single bit suffices because there is only one kind of invalidation.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields are registered, so no change ever marks the binding dirty.
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Returns true for every variableId without storing value.
    return true;
  }
}
