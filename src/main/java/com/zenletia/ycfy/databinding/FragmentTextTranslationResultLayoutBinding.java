/*
 * Stores the text history detail sheet's views in public final fields, set once when a concrete
 * subclass calls the constructor. The source side and the result side each have a play
 * LottieAnimationView and a loading LottieAnimationView, alongside their texts and language
 * labels. The class holds no state beyond these references.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the text history detail sheet (fragment_text_translation_result_layout). Fields are
 * in the order the Impl passes the views: back, source language, source play and loading, result
 * copy, full screen, play and loading, result text, result language, source text, root, header.
 */
public abstract class FragmentTextTranslationResultLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView srcLangText;

  /**
   * inputPlayView, inputLoadingView, resultPlayView and resultLoadingView all share one type, as
   * do the four text fields. The constructor's positional order is the only thing tying each field
   * to its view, and swapping two of them still compiles.
   */
  @NonNull
  public final LottieAnimationView inputPlayView;

  @NonNull
  public final LottieAnimationView inputLoadingView;

  @NonNull
  public final AppCompatImageView dstCopyButton;

  @NonNull
  public final AppCompatImageView dstFullscreenButton;

  @NonNull
  public final LottieAnimationView resultPlayView;

  @NonNull
  public final LottieAnimationView resultLoadingView;

  @NonNull
  public final AppCompatTextView dstText;

  @NonNull
  public final AppCompatTextView dstLangText;

  @NonNull
  public final AppCompatTextView srcText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * NonNull is not enforced at runtime, so the caller must pass all thirteen views non-null; a
   * null would stay in its final field.
   */
  public FragmentTextTranslationResultLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView closeButton, AppCompatTextView srcLangText,
      LottieAnimationView inputPlayView, LottieAnimationView inputLoadingView,
      AppCompatImageView dstCopyButton, AppCompatImageView dstFullscreenButton,
      LottieAnimationView resultPlayView, LottieAnimationView resultLoadingView,
      AppCompatTextView dstText, AppCompatTextView dstLangText, AppCompatTextView srcText,
      ConstraintLayout rootLayout, ConstraintLayout headerLayout) {
    // Passing 0 tells ViewDataBinding that no observable local fields are tracked for this
    // binding.
    super(_bindingComponent, _root, 0);
    this.closeButton = closeButton;
    this.srcLangText = srcLangText;
    this.inputPlayView = inputPlayView;
    this.inputLoadingView = inputLoadingView;
    this.dstCopyButton = dstCopyButton;
    this.dstFullscreenButton = dstFullscreenButton;
    this.resultPlayView = resultPlayView;
    this.resultLoadingView = resultLoadingView;
    this.dstText = dstText;
    this.dstLangText = dstLangText;
    this.srcText = srcText;
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
  }
}
