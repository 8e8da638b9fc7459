/*
 * Finds and holds the views of the subtitle settings sheet with plain view binding, without
 * data-binding machinery. inflate builds the layout and hands its root to bind. bind looks up each
 * required view by id, stops at the first one missing and throws with that id's resource name. On
 * success the private constructor stores the root and the seven child views, and getRoot returns
 * the root typed as ConstraintLayout.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raltevo.simple.widget.BubbleSeekBar;
import com.zenletia.ycfy.R;

/**
 * Plain view binding for the subtitle settings sheet: close, text size stepper, colour flow and the
 * background opacity slider with its label.
 */
public final class DialogSubtitleSettingBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, which narrows the ViewBinding return
   * type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleSeekBar alphaSeekBar;

  @NonNull
  public final TextView alphaText;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Flow textColorFlow;

  @NonNull
  public final TextView textSizeDecrease;

  @NonNull
  public final TextView textSizeIncrease;

  @NonNull
  public final TextView textSizeNumber;

  private DialogSubtitleSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleSeekBar alphaSeekBar, @NonNull TextView alphaText, @NonNull ImageView close,
      @NonNull Flow textColorFlow, @NonNull TextView textSizeDecrease,
      @NonNull TextView textSizeIncrease, @NonNull TextView textSizeNumber) {
    this.rootView = rootView;
    this.alphaSeekBar = alphaSeekBar;
    this.alphaText = alphaText;
    this.close = close;
    this.textColorFlow = textColorFlow;
    this.textSizeDecrease = textSizeDecrease;
    this.textSizeIncrease = textSizeIncrease;
    this.textSizeNumber = textSizeNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSubtitleSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToParent false still lets the inflater build layout
    // params from parent. Adding the view to parent happens separately below, and only when asked.
    View root = inflater.inflate(R.layout.dialog_subtitle_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSubtitleSettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when break leaves the block it names the view that was not
    // found. The lookups run in a fixed order, and the first absent view is the one reported.
    int id;
    missingId: {
      id = R.id.alpha_seek_bar;
      // ViewBindings.findChildViewById searches the root's children, not the root itself, and
      // returns null when nothing matches.
      BubbleSeekBar alphaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (alphaSeekBar == null) {
        break missingId;
      }

      id = R.id.alpha_text;
      TextView alphaText = ViewBindings.findChildViewById(rootView, id);
      if (alphaText == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.text_color_flow;
      Flow textColorFlow = ViewBindings.findChildViewById(rootView, id);
      if (textColorFlow == null) {
        break missingId;
      }

      id = R.id.text_size_decrease;
      TextView textSizeDecrease = ViewBindings.findChildViewById(rootView, id);
      if (textSizeDecrease == null) {
        break missingId;
      }

      id = R.id.text_size_increase;
      TextView textSizeIncrease = ViewBindings.findChildViewById(rootView, id);
      if (textSizeIncrease == null) {
        break missingId;
      }

      id = R.id.text_size_number;
      TextView textSizeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textSizeNumber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. A root of another type
      // throws ClassCastException here, even when every child was found.
      return new DialogSubtitleSettingBinding((ConstraintLayout) rootView, alphaSeekBar, alphaText,
          close, textColorFlow, textSizeDecrease, textSizeIncrease, textSizeNumber);
    }
    // getResourceName returns the full package:type/entry name, so the message ends with the
    // qualified id of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
