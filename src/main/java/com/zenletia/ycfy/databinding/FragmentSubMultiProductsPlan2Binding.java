/*
 * Abstract binding for the second multi-product subscription layout. It holds the countdown box
 * with its hour, minute and second texts, the product RecyclerView, the renewal area and checkbox,
 * and the protocol text as final fields, and inflates fragment_sub_multi_products_plan2 through
 * DataBindingUtil.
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

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentSubMultiProductsPlan2Binding
  extends ViewDataBinding
{
  /**
   * Zero observable fields, matching the 0 passed to the superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;
  /**
   * Container of the tvHour, tvMinute and tvSecond texts.
   */
  public final LinearLayoutCompat countDownTimeBox;
  public final LinearLayout subPageRenewalInfoArea;
  public final RecyclerView subRecyclerView;
  public final AppCompatCheckBox subRenewalCheckBox;
  public final AppCompatTextView tvHour;
  public final AppCompatTextView tvMinute;
  public final AppCompatTextView tvProtocol;
  public final AppCompatTextView tvSecond;
  
  /**
   * Arguments are assigned in declaration order, so callers must supply the views in exactly this
   * sequence.
   */
  public FragmentSubMultiProductsPlan2Binding(Object bindingComponent, View root, LinearLayoutCompat countDownTimeBox, LinearLayout subPageRenewalInfoArea, RecyclerView subRecyclerView, AppCompatCheckBox subRenewalCheckBox, AppCompatTextView tvHour, AppCompatTextView tvMinute, AppCompatTextView tvProtocol, AppCompatTextView tvSecond)
  {
    super(bindingComponent, root, 0);
    this.countDownTimeBox = countDownTimeBox;
    this.subPageRenewalInfoArea = subPageRenewalInfoArea;
    this.subRecyclerView = subRecyclerView;
    this.subRenewalCheckBox = subRenewalCheckBox;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvProtocol = tvProtocol;
    this.tvSecond = tvSecond;
  }

  /**
   * root may be null; attachToRoot decides whether the inflated view is added to it.
   */
  @NonNull
  public static FragmentSubMultiProductsPlan2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_sub_multi_products_plan2, root, attachToRoot);
  }
}
