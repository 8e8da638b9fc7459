/*
 * Holds the root LinearLayout plus the content and pos TextViews, which bind finds under a given
 * root; a missing child aborts with a NullPointerException that names it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

public final class ItemDictionaryRelwordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView pos;

  public ItemDictionaryRelwordBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView pos) {
    this.rootView = rootView;
    this.content = content;
    this.pos = pos;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictionaryRelwordBinding bind(@NonNull View rootView) {
    int id;
    // content is checked before pos, so if both are absent the error names content.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.pos;
      TextView pos = ViewBindings.findChildViewById(rootView, id);
      if (pos == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ItemDictionaryRelwordBinding((LinearLayout) rootView, content, pos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
