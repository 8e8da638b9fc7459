/*
 * Binds one pronunciation_item row: a TextView named symbol and a LottieAnimationView beside it,
 * under a LinearLayout root. inflate inflates the layout, optionally adds it to a parent and
 * delegates to bind. bind finds both children and returns them together, or throws a
 * NullPointerException naming the first one missing.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zenletia.ycfy.R;

/**
 * Plain view binding for one pronunciation row: the phonetic symbol and its speaker animation.
 */
public final class PronunciationItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final LottieAnimationView symbolSpeaker;

  private PronunciationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView symbol,
      @NonNull LottieAnimationView symbolSpeaker) {
    this.rootView = rootView;
    this.symbol = symbol;
    this.symbolSpeaker = symbolSpeaker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PronunciationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the parent contributes layout params only. attachToParent
    // true adds the row through addView and so needs a non-null parent.
    View root = inflater.inflate(R.layout.pronunciation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PronunciationItemBinding bind(@NonNull View rootView) {
    int id;
    // symbol is resolved before symbol_speaker, so a row missing both reports symbol.
    missingId: {
      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol_speaker;
      LottieAnimationView symbolSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (symbolSpeaker == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new PronunciationItemBinding((LinearLayout) rootView, symbol, symbolSpeaker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
