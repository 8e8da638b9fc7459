/*
 * Holds the views of a language-picker dialog built on data binding. These are a search box with a
 * clear control, a language list, separate empty and network-error areas each with its own image,
 * and cancel, close and retry controls. The fields are final and set only in the constructor,
 * which a generated subclass calls with views that map one to one onto the fields of the same
 * name.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the language pickers (dialog_language_layout). Fields are in the order the Impl
 * passes the views: search box, empty area, network error area, cancel, clear, close, empty image,
 * error image, root, retry, title, language list.
 */
public abstract class DialogLanguageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Which of emptyLayout, netErrorLayout and rvLanguage is visible is left to the code using this
   * binding; the class stores the views and sets nothing.
   */
  @NonNull
  public final ConstraintLayout netErrorLayout;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivNetError;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvRetry;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * Several neighbouring parameters share a type, including four AppCompatImageViews in a row. A
   * reordered call would compile yet bind the images to the wrong fields.
   */
  public DialogLanguageLayoutBinding(Object _bindingComponent, View _root,
      AppCompatEditText etSearch, ConstraintLayout emptyLayout, ConstraintLayout netErrorLayout,
      AppCompatTextView tvCancel, AppCompatImageView ivClear, AppCompatImageView ivClose,
      AppCompatImageView ivEmpty, AppCompatImageView ivNetError, ConstraintLayout rootLayout,
      AppCompatTextView tvRetry, AppCompatTextView tvTitle, RecyclerView rvLanguage) {
    // Zero local fields: the dialog observes no variables.
    super(_bindingComponent, _root, 0);
    this.etSearch = etSearch;
    this.emptyLayout = emptyLayout;
    this.netErrorLayout = netErrorLayout;
    this.tvCancel = tvCancel;
    this.ivClear = ivClear;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivNetError = ivNetError;
    this.rootLayout = rootLayout;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.rvLanguage = rvLanguage;
  }
}
