/*
 * Abstract binding for the multi-product subscription page. It exposes the payment radio group,
 * its three radio buttons, the pay button, the renewal area and checkbox, and the protocol text as
 * final fields, and inflates fragment_sub_multi_products through DataBindingUtil.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.zenletia.ycfy.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSubMultiProductsBinding
  extends ViewDataBinding
{
  /**
   * No observable fields are tracked, matching the 0 passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;
  /**
   * The three radio buttons are the choices inside rgPayWay, which is held alongside them.
   */
  public final RadioButton rbAliPay;
  public final RadioButton rbHuaWei;
  public final RadioButton rbWxPay;
  public final RadioGroup rgPayWay;
  public final AppCompatTextView subBtPay;
  public final LinearLayout subPageRenewalInfoArea;
  public final AppCompatCheckBox subRenewalCheckBox;
  public final AppCompatTextView tvProtocol;
  
  /**
   * Parameters are stored in declaration order, so a subclass must pass the views in exactly this
   * order.
   */
  public FragmentSubMultiProductsBinding(Object bindingComponent, View root, RadioButton rbAliPay, RadioButton rbHuaWei, RadioButton rbWxPay, RadioGroup rgPayWay, AppCompatTextView subBtPay, LinearLayout subPageRenewalInfoArea, AppCompatCheckBox subRenewalCheckBox, AppCompatTextView tvProtocol)
  {
    super(bindingComponent, root, 0);
    this.rbAliPay = rbAliPay;
    this.rbHuaWei = rbHuaWei;
    this.rbWxPay = rbWxPay;
    this.rgPayWay = rgPayWay;
    this.subBtPay = subBtPay;
    this.subPageRenewalInfoArea = subPageRenewalInfoArea;
    this.subRenewalCheckBox = subRenewalCheckBox;
    this.tvProtocol = tvProtocol;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentSubMultiProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sub_multi_products, root, attachToRoot);
  }
}
