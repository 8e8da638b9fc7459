/*
 * Holds the phrase list screen's views as public final fields, set once when a concrete subclass
 * calls the constructor after inflating the layout. Screen code reads them directly. The included
 * search layout arrives as its own binding object rather than a plain view, so its views are
 * reached through that object.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the phrase list screen's binding; the fields are the views FragmentPhrasesListBindingImpl
 * passes in, in the same order.
 */
public abstract class FragmentPhrasesListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatImageView homeIvLanguageChange;

  @NonNull
  public final AppCompatTextView homeTvSourceLanguage;

  @NonNull
  public final ConstraintLayout homeTvSourceLanguageArea;

  @NonNull
  public final AppCompatTextView homeTvTargetLanguage;

  @NonNull
  public final ConstraintLayout homeTvTargetLanguageArea;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null when the included search layout is absent from the inflated view.
   */
  @Nullable
  public final LayoutPhrasesSearchBinding searchBinding;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout titleContainer;

  /**
   * Views are taken by position. homeTvSourceLanguage and homeTvTargetLanguage share a type, as do
   * the two language area layouts, so a swapped pair compiles yet binds the wrong side.
   * searchBinding is the only argument marked Nullable, so code using it must check for null
   * first.
   */
  public FragmentPhrasesListBinding(Object _bindingComponent, View _root, ImageView back,
      AppCompatImageView homeIvLanguageChange, AppCompatTextView homeTvSourceLanguage,
      ConstraintLayout homeTvSourceLanguageArea, AppCompatTextView homeTvTargetLanguage,
      ConstraintLayout homeTvTargetLanguageArea, RecyclerView recyclerView,
      LayoutPhrasesSearchBinding searchBinding, TextView title, FrameLayout titleContainer) {
    // The 0 registers no observable local fields with ViewDataBinding.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.homeIvLanguageChange = homeIvLanguageChange;
    this.homeTvSourceLanguage = homeTvSourceLanguage;
    this.homeTvSourceLanguageArea = homeTvSourceLanguageArea;
    this.homeTvTargetLanguage = homeTvTargetLanguage;
    this.homeTvTargetLanguageArea = homeTvTargetLanguageArea;
    this.recyclerView = recyclerView;
    this.searchBinding = searchBinding;
    this.title = title;
    this.titleContainer = titleContainer;
  }
}
