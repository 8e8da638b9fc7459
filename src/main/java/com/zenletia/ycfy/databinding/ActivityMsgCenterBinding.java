/*
 * Declares the message center layout's view references: a back button, a RecyclerView, a
 * SmartRefreshLayout, and two included bindings for the empty state and the network error state.
 * inflate builds the layout through DataBindingUtil with no parent and without attaching it, so
 * the caller must add the returned root to a window or container itself.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMsgCenterBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final LayoutEmptyBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LayoutMirrorNetErrBinding netErrLayout;

  public ActivityMsgCenterBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, LayoutEmptyBinding emptyLayout, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, LayoutMirrorNetErrBinding netErrLayout) {
    // Two local fields are reserved, one for each included binding; the implementation in this
    // package reacts to them in onFieldChange.
    super(_bindingComponent, _root, 2);
    this.backButton = backButton;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.netErrLayout = netErrLayout;
  }

  @NonNull
  public static ActivityMsgCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_msg_center, null, false);
  }
}
