/*
 * Declares the offline language management layout's references to its back button, the
 * RecyclerView that lists the items, and the toolbar container, all non-null and fixed at
 * construction.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityOfflineLanguageManageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  public ActivityOfflineLanguageManageBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, RecyclerView listView,
      ConstraintLayout toolbarContainer) {
    // No local fields are observed, so the count passed up is 0.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.listView = listView;
    this.toolbarContainer = toolbarContainer;
  }
}
