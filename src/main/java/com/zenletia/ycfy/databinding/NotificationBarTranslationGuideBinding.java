/*
 * Holds the image and the two text views of one notification_bar_translation_guide page under a
 * LinearLayout root. inflate inflates the layout, attaches it to a parent only when asked, and
 * passes the root to bind. bind requires guide_image, guide_text and guide_tip to exist and
 * otherwise throws a NullPointerException with the first missing name. The constructor is private,
 * so instances come only from bind.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

/**
 * Plain view binding for one notification-bar guide page: image, text and the optional tip.
 */
public final class NotificationBarTranslationGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final TextView guideTip;

  private NotificationBarTranslationGuideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView guideImage, @NonNull TextView guideText, @NonNull TextView guideTip) {
    this.rootView = rootView;
    this.guideImage = guideImage;
    this.guideText = guideText;
    this.guideTip = guideTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBarTranslationGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, since attachToRoot is false. With
    // attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.notification_bar_translation_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBarTranslationGuideBinding bind(@NonNull View rootView) {
    int id;
    // guide_image is looked up first, then guide_text, then guide_tip. If only guide_tip is
    // absent, the first two lookups succeed and the error names guide_tip.
    missingId: {
      id = R.id.guide_image;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guide_text;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.guide_tip;
      TextView guideTip = ViewBindings.findChildViewById(rootView, id);
      if (guideTip == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new NotificationBarTranslationGuideBinding((LinearLayout) rootView, guideImage,
          guideText, guideTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
