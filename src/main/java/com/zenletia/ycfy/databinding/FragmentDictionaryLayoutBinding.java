/*
 * Holds the dictionary screen's views for a data-binding layout. These are a search card with
 * input, clear and search controls; a back button and a title; and a scroll area with the head
 * word, speech and related-word flexbox rows, interpretation and sentence containers, plus an
 * empty-state layer. Every field is final and filled once by the constructor from the matching
 * parameter.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Base of the dictionary screen's binding; the fields are the views FragmentDictionaryLayoutBindingImpl
 * passes in, in the same order.
 */
public abstract class FragmentDictionaryLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final EditText searchInput;

  /**
   * emptyLayer is a ConstraintLayout Layer helper. ConstraintLayout copies visibility set on it to
   * each view it references, so one call can show or hide the whole empty state.
   */
  @NonNull
  public final Layer emptyLayer;

  @NonNull
  public final LinearLayout interpretationContainer;

  @NonNull
  public final TextView headWordText;

  /**
   * FlexboxLayout wraps its children onto a new line when a row fills, so this container and
   * speechContainer can hold any number of entries across rows.
   */
  @NonNull
  public final FlexboxLayout relWordContainer;

  @NonNull
  public final View relWordDeliver;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView search;

  @NonNull
  public final CardView searchContainer;

  @NonNull
  public final LinearLayout sentencesContainer;

  @NonNull
  public final FlexboxLayout speechContainer;

  @NonNull
  public final TextView title;

  /**
   * Several parameters share a type, such as the two FlexboxLayouts and the three TextViews, so
   * argument order alone keeps them in the right fields.
   */
  public FragmentDictionaryLayoutBinding(Object _bindingComponent, View _root,
      ImageView backButton, ImageView clearButton, EditText searchInput, Layer emptyLayer,
      LinearLayout interpretationContainer, TextView headWordText, FlexboxLayout relWordContainer,
      View relWordDeliver, ScrollView scrollLayout, TextView search, CardView searchContainer,
      LinearLayout sentencesContainer, FlexboxLayout speechContainer, TextView title) {
    // Zero: no observed local fields.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchInput = searchInput;
    this.emptyLayer = emptyLayer;
    this.interpretationContainer = interpretationContainer;
    this.headWordText = headWordText;
    this.relWordContainer = relWordContainer;
    this.relWordDeliver = relWordDeliver;
    this.scrollLayout = scrollLayout;
    this.search = search;
    this.searchContainer = searchContainer;
    this.sentencesContainer = sentencesContainer;
    this.speechContainer = speechContainer;
    this.title = title;
  }
}
