/*
 * Fills the fields of FragmentSubMultiProductsBinding from the inflated layout. mapBindings places
 * the root and 30 id-mapped views into a 31-slot array, and the private constructor casts the
 * eight slots that back fields. The remaining slots are located but not kept. mDirtyFlags, guarded
 * by this, is the only state: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings tests it.
 */
package com.zenletia.ycfy.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public class FragmentSubMultiProductsBindingImpl
  extends FragmentSubMultiProductsBinding
{
  /**
   * Ids map to slots 1 to 30; slot 0 is reserved for the root.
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
    viewsWithIds.put(R.id.topIvBgImg, 1);
    sViewsWithIds.put(R.id.vipIvDecBg, 2);
    sViewsWithIds.put(R.id.vipIvRightBg, 3);
    sViewsWithIds.put(R.id.vipDecArea, 4);
    sViewsWithIds.put(R.id.tv_multiple_one, 5);
    sViewsWithIds.put(R.id.tv_multiple_two, 6);
    sViewsWithIds.put(R.id.tv_multiple_three, 7);
    sViewsWithIds.put(R.id.tv_multiple_four, 8);
    sViewsWithIds.put(R.id.tv_multiple_five, 9);
    sViewsWithIds.put(R.id.tv_multiple_six, 10);
    sViewsWithIds.put(R.id.product_area, 11);
    sViewsWithIds.put(R.id.sub_recyclerView, 12);
    sViewsWithIds.put(R.id.sub_renewal_notice, 13);
    sViewsWithIds.put(R.id.subPageRenewalInfoArea, 14);
    sViewsWithIds.put(R.id.rgPayWay, 15);
    sViewsWithIds.put(R.id.rbAliPay, 16);
    sViewsWithIds.put(R.id.rbWxPay, 17);
    sViewsWithIds.put(R.id.rbHuaWei, 18);
    sViewsWithIds.put(R.id.multipleAutoSubInfoArea, 19);
    sViewsWithIds.put(R.id.multipleSubTvInfo, 20);
    sViewsWithIds.put(R.id.vipIvBottomShadow, 21);
    sViewsWithIds.put(R.id.anim_area, 22);
    sViewsWithIds.put(R.id.sub_bt_pay, 23);
    sViewsWithIds.put(R.id.sub_bt_pay_script, 24);
    sViewsWithIds.put(R.id.sub_renewal_check_box, 25);
    sViewsWithIds.put(R.id.tv_protocol, 26);
    sViewsWithIds.put(R.id.subStatusView, 27);
    sViewsWithIds.put(R.id.toolbar, 28);
    sViewsWithIds.put(R.id.sub_back, 29);
    sViewsWithIds.put(R.id.sub_back_countDown, 30);
  }
  
  public FragmentSubMultiProductsBindingImpl(View view, DataBindingComponent bindingComponent)
  {
    // 31 covers the root slot plus the 30 ids mapped above.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 31, null, sViewsWithIds));
  }
  
  private FragmentSubMultiProductsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    // Casts follow the id table: R.id.rbWxPay was put at 17, so bindings[17] becomes the third
    // constructor argument, and a mismatched index would throw ClassCastException or bind the
    // wrong view.
    super(bindingComponent, view, (RadioButton)bindings[16], (RadioButton)bindings[18], (RadioButton)bindings[17], (RadioGroup)bindings[15], (AppCompatTextView)bindings[23], (LinearLayout)bindings[14], (AppCompatCheckBox)bindings[25], (AppCompatTextView)bindings[26]);
    ((ConstraintLayout)bindings[0]).setTag(null);
    setRootTag(view);
    invalidateAll();
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      // With no expressions to evaluate, resetting the flags is the whole binding pass.
      this.mDirtyFlags = 0L;
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // The flags are read under the same lock that invalidateAll writes them with.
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
      // Bit 1 marks the whole layout as needing a rebind.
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
