/*
 * Holds the webpage translation home screen's views as public final fields, assigned once when a
 * concrete subclass calls the constructor. Screen code reads the URL input, the history list and
 * the language toolbar views from here. The class adds no logic of its own.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the webpage translation home screen's binding; the fields are the views
 * FragmentWebpageTransHomeBindingImpl passes in, in the same order.
 */
public abstract class FragmentWebpageTransHomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final ImageView clearHistory;

  /**
   * Layer is a ConstraintLayout helper that applies visibility and transforms to every view it
   * references. emptyLayer, toolbarSrcGroup and toolbarDestGroup each act on a set of views as
   * one.
   */
  @NonNull
  public final Layer emptyLayer;

  /**
   * goTranslate is typed as plain View, so only View methods such as click listeners and
   * visibility are available on it without a cast.
   */
  @NonNull
  public final View goTranslate;

  @NonNull
  public final AppCompatImageView ivSwap;

  @NonNull
  public final Layer toolbarDestGroup;

  @NonNull
  public final Layer toolbarSrcGroup;

  @NonNull
  public final RecyclerView translateHistoryList;

  @NonNull
  public final AppCompatTextView tvSrcLanguage;

  @NonNull
  public final AppCompatTextView tvTargetLanguage;

  @NonNull
  public final EditText urlInput;

  /**
   * Arguments are positional, and toolbarDestGroup comes before toolbarSrcGroup with the same
   * type. A swapped call compiles but binds each field to the other side.
   */
  public FragmentWebpageTransHomeBinding(Object _bindingComponent, View _root, ImageView back,
      ImageView clear, ImageView clearHistory, Layer emptyLayer, View goTranslate,
      AppCompatImageView ivSwap, Layer toolbarDestGroup, Layer toolbarSrcGroup,
      RecyclerView translateHistoryList, AppCompatTextView tvSrcLanguage,
      AppCompatTextView tvTargetLanguage, EditText urlInput) {
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.clear = clear;
    this.clearHistory = clearHistory;
    this.emptyLayer = emptyLayer;
    this.goTranslate = goTranslate;
    this.ivSwap = ivSwap;
    this.toolbarDestGroup = toolbarDestGroup;
    this.toolbarSrcGroup = toolbarSrcGroup;
    this.translateHistoryList = translateHistoryList;
    this.tvSrcLanguage = tvSrcLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.urlInput = urlInput;
  }
}
