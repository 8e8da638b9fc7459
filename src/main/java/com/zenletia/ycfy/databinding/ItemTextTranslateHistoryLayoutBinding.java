/*
 * Gives typed access to the six text views of item_text_translate_history_layout: the two language
 * labels, the two content texts, the type label and the timestamp. inflate inflates the layout,
 * optionally attaches it to a parent and delegates to bind. bind resolves each child by id and
 * either builds the binding with every field non-null or throws a NullPointerException naming the
 * missing view. The constructor is private, so every instance passes through bind.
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
import com.zenletia.ycfy.R;

/**
 * View binding of one text-like history row (text, voice, camera, simultaneous): languages, type, both texts and the time.
 */
public final class ItemTextTranslateHistoryLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sourceContent;

  @NonNull
  public final TextView sourceLanguage;

  @NonNull
  public final TextView targetContent;

  @NonNull
  public final TextView targetLanguage;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final TextView type;

  private ItemTextTranslateHistoryLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView sourceContent, @NonNull TextView sourceLanguage, @NonNull TextView targetContent, @NonNull TextView targetLanguage, @NonNull TextView timestamp, @NonNull TextView type) {
    this.rootView = rootView;
    this.sourceContent = sourceContent;
    this.sourceLanguage = sourceLanguage;
    this.targetContent = targetContent;
    this.targetLanguage = targetLanguage;
    this.timestamp = timestamp;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTranslateHistoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root from the parent's
    // layout params without adding it. When attachToParent is true the explicit addView does the
    // adding, so parent must then be non-null.
    View root = inflater.inflate(R.layout.item_text_translate_history_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTranslateHistoryLayoutBinding bind(@NonNull View rootView) {
    // The id of the last lookup, so the error names the first view that is missing.
    int id;
    // The labeled block lets one shared error path serve all six lookups: any null result breaks
    // out, and id still names that view. If source_content and type were both missing, only
    // source_content would be reported, because it is looked up first.
    missingId: {
      id = R.id.source_content;
      TextView sourceContent = ViewBindings.findChildViewById(rootView, id);
      if (sourceContent == null) {
        break missingId;
      }

      id = R.id.source_language;
      TextView sourceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (sourceLanguage == null) {
        break missingId;
      }

      id = R.id.target_content;
      TextView targetContent = ViewBindings.findChildViewById(rootView, id);
      if (targetContent == null) {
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

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the row's root view is a ConstraintLayout.
      return new ItemTextTranslateHistoryLayoutBinding((ConstraintLayout) rootView, sourceContent, sourceLanguage, targetContent, targetLanguage, timestamp, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
