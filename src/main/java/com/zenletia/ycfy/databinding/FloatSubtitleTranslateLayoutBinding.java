/*
 * Binds the three views of the subtitle region picker (cancel, confirm and the original text area)
 * without data binding. inflate adds the layout's children straight into parent and then binds
 * against parent, so getRoot returns a view the caller already owns. bind checks the ids in the
 * order cancel, confirm, original text area and throws with the resource name of the first one
 * missing.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

/**
 * Plain view binding for the subtitle region picker. The layout is a merge, so the root is the
 * parent it was inflated into.
 */
public final class FloatSubtitleTranslateLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView confirm;

  @NonNull
  public final View originalTextArea;

  private FloatSubtitleTranslateLayoutBinding(@NonNull View rootView, @NonNull ImageView cancel,
      @NonNull ImageView confirm, @NonNull View originalTextArea) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.originalTextArea = originalTextArea;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatSubtitleTranslateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent because parent is non-null. Its return value,
    // which is parent itself, is ignored.
    inflater.inflate(R.layout.float_subtitle_translate_layout, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any View is accepted. findChildViewById returns null for
   * a view that is not a ViewGroup, so such a root fails at the cancel lookup.
   */
  @NonNull
  public static FloatSubtitleTranslateLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      ImageView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.original_text_area;
      View originalTextArea = ViewBindings.findChildViewById(rootView, id);
      if (originalTextArea == null) {
        break missingId;
      }

      return new FloatSubtitleTranslateLayoutBinding(rootView, cancel, confirm, originalTextArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
