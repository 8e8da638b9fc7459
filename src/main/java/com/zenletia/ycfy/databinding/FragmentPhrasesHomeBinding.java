/*
 * Holds final references to a back image, a section RecyclerView, a title FrameLayout and a nested
 * search binding, all assigned once in the constructor.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPhrasesHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView phrasesSectionList;

  /**
   * May be null, because the subclass passes null when no view was found in the search slot.
   */
  @Nullable
  public final LayoutPhrasesSearchBinding searchBinding;

  @NonNull
  public final FrameLayout titleContainer;

  public FragmentPhrasesHomeBinding(Object _bindingComponent, View _root, ImageView back,
      RecyclerView phrasesSectionList, LayoutPhrasesSearchBinding searchBinding,
      FrameLayout titleContainer) {
    // 0 means the base tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.phrasesSectionList = phrasesSectionList;
    this.searchBinding = searchBinding;
    this.titleContainer = titleContainer;
  }
}
