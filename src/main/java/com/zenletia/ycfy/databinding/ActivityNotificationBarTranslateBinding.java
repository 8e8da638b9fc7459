/*
 * Keeps one final reference per view, so screen code can reach the query input and the result area
 * without lookups. Values come only from the constructor, which a generated subclass calls. Each
 * parameter is copied into the field of the same name, so parameter order and field order match
 * one for one.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of the notification-bar translate screen, fields in the order the Impl passes the views:
 * clear button, root, query input, copy area, result group, "more" link, pronunciation list, result
 * source text, result translation and the translate button.
 */
public abstract class ActivityNotificationBarTranslateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText queryEdit;

  @NonNull
  public final LinearLayoutCompat singleTranslationResultCopyLayout;

  @NonNull
  public final ScrollView singleTranslationResultGroup;

  @NonNull
  public final TextView singleTranslationResultMore;

  /**
   * The pronunciation entries are shown through a RecyclerView, which lays out nothing until an
   * adapter and a layout manager are attached to it.
   */
  @NonNull
  public final RecyclerView singleTranslationResultPronunciationList;

  @NonNull
  public final TextView singleTranslationResultText;

  @NonNull
  public final TextView singleTranslationResultTranslation;

  @NonNull
  public final TextView translateBtn;

  /**
   * Four of the ten views are TextViews, and three of them come in a row after the RecyclerView.
   * Swapping any two of those arguments would compile and store the views in the wrong fields.
   */
  public ActivityNotificationBarTranslateBinding(Object _bindingComponent, View _root,
      ImageView clearBtn, ConstraintLayout rootLayout, EditText queryEdit,
      LinearLayoutCompat singleTranslationResultCopyLayout, ScrollView singleTranslationResultGroup,
      TextView singleTranslationResultMore, RecyclerView singleTranslationResultPronunciationList,
      TextView singleTranslationResultText, TextView singleTranslationResultTranslation,
      TextView translateBtn) {
    // Zero local fields: this binding observes nothing, so the subclass has no variables to
    // re-evaluate on change.
    super(_bindingComponent, _root, 0);
    this.clearBtn = clearBtn;
    this.rootLayout = rootLayout;
    this.queryEdit = queryEdit;
    this.singleTranslationResultCopyLayout = singleTranslationResultCopyLayout;
    this.singleTranslationResultGroup = singleTranslationResultGroup;
    this.singleTranslationResultMore = singleTranslationResultMore;
    this.singleTranslationResultPronunciationList = singleTranslationResultPronunciationList;
    this.singleTranslationResultText = singleTranslationResultText;
    this.singleTranslationResultTranslation = singleTranslationResultTranslation;
    this.translateBtn = translateBtn;
  }
}
