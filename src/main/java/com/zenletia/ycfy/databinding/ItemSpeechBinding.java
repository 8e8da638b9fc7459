/*
 * Builds one speech entry inside a FlexboxLayout. inflate creates the item and adds it to the
 * parent, then looks up its text, title and Lottie animation views and wraps them with the root. A
 * missing child ends in a NullPointerException naming its resource.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.zenletia.ycfy.R;

public final class ItemSpeechBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView speechStr;

  @NonNull
  public final TextView speechTitle;

  @NonNull
  public final LottieAnimationView speechTts;

  public ItemSpeechBinding(@NonNull LinearLayout rootView, @NonNull TextView speechStr,
      @NonNull TextView speechTitle, @NonNull LottieAnimationView speechTts) {
    this.rootView = rootView;
    this.speechStr = speechStr;
    this.speechTitle = speechTitle;
    this.speechTts = speechTts;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull FlexboxLayout parent) {
    // Inflates with attachToRoot false so the item itself is returned, not the parent; addView
    // then attaches it explicitly.
    View root = inflater.inflate(R.layout.item_speech, parent, false);
    parent.addView(root);
    int id;
    // Lookups go speech_str, speech_title, speech_tts; when the block is left by break, id holds
    // the one that failed.
    missingId: {
      id = R.id.speech_str;
      TextView speechStr = ViewBindings.findChildViewById(root, id);
      if (speechStr == null) {
        break missingId;
      }

      id = R.id.speech_title;
      TextView speechTitle = ViewBindings.findChildViewById(root, id);
      if (speechTitle == null) {
        break missingId;
      }

      id = R.id.speech_tts;
      LottieAnimationView speechTts = ViewBindings.findChildViewById(root, id);
      if (speechTts == null) {
        break missingId;
      }

      // The item's root must be a LinearLayout for this cast.
      return new ItemSpeechBinding((LinearLayout) root, speechStr, speechTitle, speechTts);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
