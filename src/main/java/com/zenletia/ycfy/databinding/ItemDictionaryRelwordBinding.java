package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemDictionaryRelwordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * tvText and tvMeaning are accepted but not stored. Callers can reach only the root.
   */
  public ItemDictionaryRelwordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvText,
      @NonNull TextView tvMeaning) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
