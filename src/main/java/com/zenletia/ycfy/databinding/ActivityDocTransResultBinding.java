/*
 * Holds the document result screen's views so that its activity reaches them through fields. The
 * constructor stores each one in the field of the same name, and ViewDataBinding keeps the root
 * for getRoot().
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the document result screen: back, page progress, web view container, download
 * button and the original/translation tabs.
 */
public abstract class ActivityDocTransResultBinding extends ViewDataBinding {

  public final AppCompatImageView ivBack;
  public final ProgressBar webProgressBar;
  public final FrameLayout flFileContainer;
  public final AppCompatTextView tvTitleDownload;
  public final AppCompatTextView rbOriTxt;
  public final AppCompatTextView rbTransTxt;

  /**
   * tvTitleDownload, rbOriTxt and rbTransTxt are all AppCompatTextView, so swapping any two of
   * them still compiles but binds the wrong view.
   */
  public ActivityDocTransResultBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivBack, ProgressBar webProgressBar, FrameLayout flFileContainer,
      AppCompatTextView tvTitleDownload, AppCompatTextView rbOriTxt,
      AppCompatTextView rbTransTxt) {
    // The 0 means the binding watches no observable objects and registers no listeners on data.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.webProgressBar = webProgressBar;
    this.flFileContainer = flFileContainer;
    this.tvTitleDownload = tvTitleDownload;
    this.rbOriTxt = rbOriTxt;
    this.rbTransTxt = rbTransTxt;
  }
}
