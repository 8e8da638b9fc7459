package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the FrameLayout root. This footer offers no child views.
 */
public final class ItemWebpageHistoryFooterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ItemWebpageHistoryFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
