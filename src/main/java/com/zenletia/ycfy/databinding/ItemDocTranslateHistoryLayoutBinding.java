/*
 * Holds typed references to the views of one item_doc_translate_history_layout row so callers
 * avoid repeated findViewById calls. inflate builds the row from the layout resource, adds it to a
 * parent only when asked, and hands the root to bind. bind looks up each required child and either
 * returns a binding with all six views set or throws, naming the first view it could not find. The
 * fields are final and set once in the private constructor, so a binding can only be obtained
 * through inflate or bind.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.zenletia.ycfy.R;

/**
 * View binding of one document history row: languages, type, file icon and name, and the time.
 */
public final class ItemDocTranslateHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView sourceLanguage;

  @NonNull
  public final TextView targetLanguage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView type;

  private ItemDocTranslateHistoryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull TextView sourceLanguage, @NonNull TextView targetLanguage, @NonNull TextView timestamp, @NonNull TextView title, @NonNull TextView type) {
    this.rootView = rootView;
    this.image = image;
    this.sourceLanguage = sourceLanguage;
    this.targetLanguage = targetLanguage;
    this.timestamp = timestamp;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocTranslateHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params from it
    // without adding the view. Adding is done explicitly below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_doc_translate_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocTranslateHistoryLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup, so the error names the first view that is missing.
    int id;
    // Each lookup writes its id before searching, and a null result jumps past the labeled block
    // with id still set to the failed lookup. For example, a missing timestamp leaves id at
    // R.id.timestamp, and the message ends in ":id/timestamp".
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.source_language;
      TextView sourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sourceLanguage == null) {
        break missingId;
      }

      id = R.id.target_language;
      TextView targetLanguage = ViewBindings.findChildViewById(rootView, id);
      if (targetLanguage == null) {
        break missingId;
      }

      id = R.id.timestamp;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the row's root is not a ConstraintLayout.
      return new ItemDocTranslateHistoryLayoutBinding((ConstraintLayout) rootView, image, sourceLanguage, targetLanguage, timestamp, title, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
