/*
 * Wraps an already inflated item_phrase row. bind finds the divider, the Lottie play button and
 * the two text views among the root's children and returns them in one object, or throws if any is
 * absent. No inflate method exists here, so the caller inflates the layout and passes its root to
 * bind. Unlike the history bindings, the constructor and the rootView field are public.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

/**
 * Binding of one phrase row (item_phrase): source text, translation, TTS button and divider.
 */
public final class ItemPhraseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LottieAnimationView ttsPlay;

  @NonNull
  public final TextView tvSourceText;

  @NonNull
  public final TextView tvTargetText;

  public ItemPhraseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LottieAnimationView ttsPlay, @NonNull TextView tvSourceText,
      @NonNull TextView tvTargetText) {
    this.rootView = rootView;
    this.divider = divider;
    this.ttsPlay = ttsPlay;
    this.tvSourceText = tvSourceText;
    this.tvTargetText = tvTargetText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhraseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order divider, ttsPlay, tvSourceText, tvTargetText. The first one that
    // returns null breaks out with id still holding its resource id, which getResourceName turns
    // into the error text.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ttsPlay;
      LottieAnimationView ttsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ttsPlay == null) {
        break missingId;
      }

      id = R.id.tvSourceText;
      TextView tvSourceText = ViewBindings.findChildViewById(rootView, id);
      if (tvSourceText == null) {
        break missingId;
      }

      id = R.id.tvTargetText;
      TextView tvTargetText = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetText == null) {
        break missingId;
      }

      // Casting the root requires the layout's root to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown.
      return new ItemPhraseBinding((ConstraintLayout) rootView, divider, ttsPlay, tvSourceText,
          tvTargetText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
