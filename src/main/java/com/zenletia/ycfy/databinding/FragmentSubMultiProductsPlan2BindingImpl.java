/*
 * Fills the fields of FragmentSubMultiProductsPlan2Binding by having mapBindings place the root
 * and 22 id-mapped views into a 23-slot array. The private constructor casts the eight slots that
 * back fields. No variables are bound. mDirtyFlags, synchronized on this, is set by invalidateAll,
 * cleared by executeBindings and tested by hasPendingBindings.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.ycfy.R;

public class FragmentSubMultiProductsPlan2BindingImpl
  extends FragmentSubMultiProductsPlan2Binding
{
  public static final SparseIntArray sViewsWithIds;
  public long mDirtyFlags = -1L;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    // Ids take slots 1 to 22, leaving slot 0 for the root.
    viewsWithIds.put(R.id.subStatusView, 1);
    sViewsWithIds.put(R.id.scrollView, 2);
    sViewsWithIds.put(R.id.content_box, 3);
    sViewsWithIds.put(R.id.iv_background, 4);
    sViewsWithIds.put(R.id.iv_banner, 5);
    sViewsWithIds.put(R.id.mask, 6);
    sViewsWithIds.put(R.id.viewMaskerHolder, 7);
    sViewsWithIds.put(R.id.list_bg, 8);
    sViewsWithIds.put(R.id.mask2, 9);
    sViewsWithIds.put(R.id.sub_recyclerView, 10);
    sViewsWithIds.put(R.id.subPageRenewalInfoArea, 11);
    sViewsWithIds.put(R.id.bottom_box, 12);
    sViewsWithIds.put(R.id.countDownTimeBox, 13);
    sViewsWithIds.put(R.id.tv_hour, 14);
    sViewsWithIds.put(R.id.tv_minute, 15);
    sViewsWithIds.put(R.id.tv_second, 16);
    sViewsWithIds.put(R.id.sub_bt_pay, 17);
    sViewsWithIds.put(R.id.sub_bt_pay_script, 18);
    sViewsWithIds.put(R.id.protocol_area, 19);
    sViewsWithIds.put(R.id.sub_renewal_check_box, 20);
    sViewsWithIds.put(R.id.tv_protocol, 21);
    sViewsWithIds.put(R.id.sub_back, 22);
  }
  
  public FragmentSubMultiProductsPlan2BindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // 23 is the root slot plus the 22 ids above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 23, null, sViewsWithIds));
  }
  
  private FragmentSubMultiProductsPlan2BindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Index order follows the table: R.id.tv_second sits at 16, so bindings[16] is passed last for
    // tvSecond, while R.id.tv_protocol at 21 comes just before it.
    super(bindingComponent, view, (LinearLayoutCompat)bindings[13], (LinearLayout)bindings[11], (RecyclerView)bindings[10], (AppCompatCheckBox)bindings[20], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[15], (AppCompatTextView)bindings[21], (AppCompatTextView)bindings[16]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // Nothing is evaluated, so clearing the flags finishes the pass.
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // The initial value 1 left by invalidateAll makes this report pending until the first
      // executeBindings.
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
      // Bit 1 alone marks a full invalidation.
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    // No observable fields exist, so nothing can mark the binding dirty this way.
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object value)
  {
    // Returns true for every variableId without storing value.
    return true;
  }
}
