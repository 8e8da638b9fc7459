/*
 * Inflates a prompt dialog layout and checks that its required child views exist before returning
 * a binding that exposes the root, close, confirm and content views. inflate looks up five ids in
 * turn inside a labelled block. The first missing id breaks out of the block, and its resource
 * name goes into a NullPointerException message. When every view is found, a binding is built from
 * the root and three of them.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenletia.ycfy.R;

public final class DialogCommonPromptLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView content;

  /**
   * Stores the views as given; inflate is the path that checks none of them is missing.
   */
  public DialogCommonPromptLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView confirm, @NonNull TextView content) {
    this.rootView = rootView;
    this.close = close;
    this.confirm = confirm;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // Inflates the layout, attaches it to the parent when one is given and binds its views.
  @NonNull
  public static DialogCommonPromptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Inflating with attach set to false still uses the parent for layout params. The addView call
    // then attaches; a null parent leaves the root unattached.
    View root = inflater.inflate(R.layout.dialog_common_prompt_layout, parent, false);
    if (parent != null) {
      parent.addView(root);
    }
    // Always holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any failed lookup jumps past the return to the throw below. For example, if confirm is
    // absent, id still equals R.id.confirm when control leaves the block.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(root, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(root, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      // horizontal_divider and title must exist for inflate to succeed, but they are not kept in
      // the binding.
      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(root, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogCommonPromptLayoutBinding((ConstraintLayout) root, close, confirm,
          content);
    }
    // Reached only through a break. getResourceName turns the id into its full resource name for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
