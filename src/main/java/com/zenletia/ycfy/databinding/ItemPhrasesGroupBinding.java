/*
 * Binds the phrase-group header. bind finds the title TextView under a ConstraintLayout root and
 * wraps both, or throws a NullPointerException naming the missing id.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

/**
 * Keeps only the root and the single textView, the group title (id tvGroupTitle).
 */
public final class ItemPhrasesGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView;

  public ItemPhrasesGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhrasesGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvGroupTitle;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; another root type throws ClassCastException.
      return new ItemPhrasesGroupBinding((ConstraintLayout) rootView, textView);
    }
    // Reached only by the break above, so id still holds R.id.tvGroupTitle and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
