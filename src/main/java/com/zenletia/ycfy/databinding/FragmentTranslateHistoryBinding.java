/*
 * Exposes the history screen's empty-state Group and history RecyclerView as public final fields,
 * set once by the constructor, and passes zero observed local fields to the base class.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentTranslateHistoryBinding extends ViewDataBinding {

  public final Group emptyGroup;

  public final RecyclerView historyRecyclerView;

  public FragmentTranslateHistoryBinding(Object _bindingComponent,
      View _root, Group emptyGroup,
      RecyclerView historyRecyclerView) {
    super(_bindingComponent, _root, 0);
    this.emptyGroup = emptyGroup;
    this.historyRecyclerView = historyRecyclerView;
  }
}
