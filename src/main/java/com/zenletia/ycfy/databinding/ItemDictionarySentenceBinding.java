package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemDictionarySentenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The three text views are accepted but not stored. Only the root can be reached through this
   * binding.
   */
  public ItemDictionarySentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOriginal, @NonNull TextView tvTranslate, @NonNull TextView tvLast) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
