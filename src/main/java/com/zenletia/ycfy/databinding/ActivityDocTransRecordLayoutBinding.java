/*
 * Holds the document record list screen's views so that its activity reaches them through fields.
 * The constructor stores each one in the field of the same name and passes the root to
 * ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding for the document record list: back, clear, empty view, load-more layout and list.
 */
public abstract class ActivityDocTransRecordLayoutBinding extends ViewDataBinding {

  public final AppCompatImageView ivTopBack;
  public final AppCompatTextView tvClearRecord;
  public final ConstraintLayout emptyViewLayout;
  public final SmartRefreshLayout smartFreshLayout;
  public final RecyclerView recyclerHis;

  /**
   * Every parameter has a different type, so passing them in the wrong order fails to compile
   * rather than binding the wrong view.
   */
  public ActivityDocTransRecordLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivTopBack, AppCompatTextView tvClearRecord,
      ConstraintLayout emptyViewLayout, SmartRefreshLayout smartFreshLayout,
      RecyclerView recyclerHis) {
    // The 0 means no observable objects are watched, so this binding only supplies view
    // references.
    super(_bindingComponent, _root, 0);
    this.ivTopBack = ivTopBack;
    this.tvClearRecord = tvClearRecord;
    this.emptyViewLayout = emptyViewLayout;
    this.smartFreshLayout = smartFreshLayout;
    this.recyclerHis = recyclerHis;
  }
}
