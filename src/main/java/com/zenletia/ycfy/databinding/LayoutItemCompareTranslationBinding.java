/*
 * Gives typed access to one compare translation row in layout_item_compare_translation: an
 * original text and a translation text, each paired with a Lottie animation view. inflate builds
 * the row from the layout, adds it to a parent only when asked, and hands the root to bind. bind
 * resolves the four children in order and returns a binding only if all are present; otherwise it
 * throws, naming the first missing one.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

/**
 * Plain view binding for one row of the compare translation list.
 */
public final class LayoutItemCompareTranslationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView originalSpeak;

  @NonNull
  public final TextView originalText;

  @NonNull
  public final LottieAnimationView translationSpeak;

  @NonNull
  public final TextView translationText;

  public LayoutItemCompareTranslationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView originalSpeak, @NonNull TextView originalText,
      @NonNull LottieAnimationView translationSpeak, @NonNull TextView translationText) {
    this.rootView = rootView;
    this.originalSpeak = originalSpeak;
    this.originalText = originalText;
    this.translationSpeak = translationSpeak;
    this.translationText = translationText;
  }

  /**
   * The declared return type is View, so callers needing ConstraintLayout methods use the rootView
   * field instead of getRoot().
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemCompareTranslationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because attachToRoot is false. Adding happens
    // through addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_item_compare_translation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemCompareTranslationBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is original_speak, original_text, translation_speak, translation_text. With
    // translation_speak absent, id ends at R.id.translation_speak and the message reads "Missing
    // required view with ID: <package>:id/translation_speak".
    missingId: {
      id = R.id.original_speak;
      LottieAnimationView originalSpeak = ViewBindings.findChildViewById(rootView, id);
      if (originalSpeak == null) {
        break missingId;
      }

      id = R.id.original_text;
      TextView originalText = ViewBindings.findChildViewById(rootView, id);
      if (originalText == null) {
        break missingId;
      }

      id = R.id.translation_speak;
      LottieAnimationView translationSpeak = ViewBindings.findChildViewById(rootView, id);
      if (translationSpeak == null) {
        break missingId;
      }

      id = R.id.translation_text;
      TextView translationText = ViewBindings.findChildViewById(rootView, id);
      if (translationText == null) {
        break missingId;
      }

      return new LayoutItemCompareTranslationBinding((ConstraintLayout) rootView, originalSpeak,
          originalText, translationSpeak, translationText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
