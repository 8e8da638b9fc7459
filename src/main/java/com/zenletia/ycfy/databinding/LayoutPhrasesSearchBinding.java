/*
 * Binds the clear icon and the search EditText of an already inflated layout_phrases_search root.
 * There is no inflate method here, so the caller must supply a root whose children carry the clear
 * and search_input ids. A missing child leads to a NullPointerException carrying the resource
 * name, and a root that is not a ConstraintLayout leads to a ClassCastException.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

/**
 * Binding of the phrases search box (layout_phrases_search), included by the phrases home and list
 * screens under the id search_container.
 */
public final class LayoutPhrasesSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final EditText searchInput;

  public LayoutPhrasesSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.clear = clear;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhrasesSearchBinding bind(@NonNull View rootView) {
    int id;
    // clear is checked first, so when both views are missing the message names clear.
    missingId: {
      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      return new LayoutPhrasesSearchBinding((ConstraintLayout) rootView, clear, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
