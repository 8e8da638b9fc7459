/*
 * Holds a ConstraintLayout root and three TextViews for an example sentence: sentenceEn,
 * sentenceZh and sentenceIndex. bind looks them up in that order under the root and throws for the
 * first one missing.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

public final class ItemDictionarySentenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sentenceEn;

  @NonNull
  public final TextView sentenceIndex;

  @NonNull
  public final TextView sentenceZh;

  /**
   * Takes sentenceEn, sentenceZh, sentenceIndex, which differs from the field order; all three are
   * TextView, so misordered arguments still compile.
   */
  public ItemDictionarySentenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sentenceEn, @NonNull TextView sentenceZh, @NonNull TextView sentenceIndex) {
    this.rootView = rootView;
    this.sentenceEn = sentenceEn;
    this.sentenceZh = sentenceZh;
    this.sentenceIndex = sentenceIndex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionarySentenceBinding bind(@NonNull View rootView) {
    int id;
    // If sentenceZh is absent, the block exits with id at R.id.sentenceZh, sentenceIndex is never
    // looked up, and the message carries sentenceZh's resource name.
    missingId: {
      id = R.id.sentenceEn;
      TextView sentenceEn = ViewBindings.findChildViewById(rootView, id);
      if (sentenceEn == null) {
        break missingId;
      }

      id = R.id.sentenceZh;
      TextView sentenceZh = ViewBindings.findChildViewById(rootView, id);
      if (sentenceZh == null) {
        break missingId;
      }

      id = R.id.sentenceIndex;
      TextView sentenceIndex = ViewBindings.findChildViewById(rootView, id);
      if (sentenceIndex == null) {
        break missingId;
      }

      return new ItemDictionarySentenceBinding((ConstraintLayout) rootView, sentenceEn, sentenceZh, sentenceIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
