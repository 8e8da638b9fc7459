/*
 * Inflates the webpage-history footer, a bare FrameLayout with no child views, and wraps it.
 * inflate may attach it to a parent and then delegates to bind.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zenletia.ycfy.R;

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

  @NonNull
  public static ItemWebpageHistoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_webpage_history_footer, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebpageHistoryFooterBinding bind(@NonNull View rootView) {
    // No child lookups, so bind fails only if rootView is not a FrameLayout.
    return new ItemWebpageHistoryFooterBinding((FrameLayout) rootView);
  }
}
