/*
 * Binds one row of item_webpage_history. bind finds the delete icon and the url text view among
 * the root's children, then reuses the root itself as urlContainer, so only two ids are required.
 * inflate inflates the layout, optionally adds it to a parent, and passes the root to bind. A
 * missing child leads to a NullPointerException that names it.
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
 * Binding of one webpage history row (item_webpage_history): the url area and its delete button.
 */
public final class ItemWebpageHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final TextView historyUrl;

  @NonNull
  public final ConstraintLayout urlContainer;

  public ItemWebpageHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView delete,
      @NonNull TextView historyUrl, @NonNull ConstraintLayout urlContainer) {
    this.rootView = rootView;
    this.delete = delete;
    this.historyUrl = historyUrl;
    this.urlContainer = urlContainer;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebpageHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params. attachToParent
    // true adds the view explicitly and then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_webpage_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebpageHistoryBinding bind(@NonNull View rootView) {
    int id;
    // If delete is missing, id stays R.id.delete and the error names it. history_url is only
    // checked after delete has been found.
    missingId: {
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.history_url;
      TextView historyUrl = ViewBindings.findChildViewById(rootView, id);
      if (historyUrl == null) {
        break missingId;
      }

      // The url area is the row's root itself, so the whole row opens the page.
      ConstraintLayout urlContainer = (ConstraintLayout) rootView;

      // rootView and urlContainer are the same object, so changes made through either field act on
      // the same view.
      return new ItemWebpageHistoryBinding((ConstraintLayout) rootView, delete, historyUrl,
          urlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
