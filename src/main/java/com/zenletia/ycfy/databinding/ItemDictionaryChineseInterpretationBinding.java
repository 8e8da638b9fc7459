package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDictionaryChineseInterpretationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * tvType and tvValue are accepted but not stored. Only the root can be reached through this
   * binding.
   */
  public ItemDictionaryChineseInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvType, @NonNull TextView tvValue) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
