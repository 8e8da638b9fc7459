/*
 * Holds the root and two TextViews of the English interpretation layout; bind finds both children
 * under a root view or throws, naming the first one it cannot find.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

public final class ItemDictionaryEnglishInterpretationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView interpretationContent;

  @NonNull
  public final TextView interpretationDesc;

  /**
   * Parameter order is description then content, unlike the field order; both are TextView, so a
   * swap would still compile.
   */
  public ItemDictionaryEnglishInterpretationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView interpretationDesc, @NonNull TextView interpretationContent) {
    this.rootView = rootView;
    this.interpretationDesc = interpretationDesc;
    this.interpretationContent = interpretationContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryEnglishInterpretationBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description first, then content; a break leaves id at the failing lookup, so the
    // thrown message carries that view's resource name.
    missingId: {
      id = R.id.interpretationDesc;
      TextView interpretationDesc = ViewBindings.findChildViewById(rootView, id);
      if (interpretationDesc == null) {
        break missingId;
      }

      id = R.id.interpretationContent;
      TextView interpretationContent = ViewBindings.findChildViewById(rootView, id);
      if (interpretationContent == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new ItemDictionaryEnglishInterpretationBinding((ConstraintLayout) rootView, interpretationDesc, interpretationContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
