/*
 * Holds the views of the output translation mode screen as public final fields, so screen code can
 * reach each one without looking it up by id. A concrete subclass inflates the layout and hands
 * every view to the constructor, which stores each one exactly once. Nothing here reads or changes
 * the views afterwards. The class keeps no state beyond these references.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Output mode. Fields in the order the Impl passes the views: back; the headset side (area, empty
 * tip, listening animation, list); swap; the phone side (area, empty tip, listening animation, list);
 * settings; source/target language; status bar.
 */
public abstract class FragmentHeadsetTranslateModeOutputLayoutBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView back;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout firstSpeakerView;

  @NonNull
  public final android.widget.TextView emptyHintView;

  /**
   * firstSpeakerIndicator and secondSpeakerIndicator share a type, as do the two RecyclerView
   * fields, the two ConstraintLayout areas and the two language texts. A subclass that passes such
   * a pair in swapped order still compiles, and each field then drives the other side's view.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView firstSpeakerIndicator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView headsetRecyclerView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView ivSwap;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout secondSpeakerView;

  @NonNull
  public final android.widget.TextView emptyView;

  @NonNull
  public final com.airbnb.lottie.LottieAnimationView secondSpeakerIndicator;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView phoneRecyclerView;

  @NonNull
  public final android.widget.ImageView settings;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvSourceLanguage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvTargetLanguage;

  @NonNull
  public final android.view.View viewStatus;

  /**
   * Arguments are bound by position, not by name. The NonNull marks are not checked at runtime, so
   * the caller must pass every view non-null; a null stays in the final field for the binding's
   * whole lifetime.
   */
  public FragmentHeadsetTranslateModeOutputLayoutBinding(Object _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatImageView back,
      androidx.constraintlayout.widget.ConstraintLayout firstSpeakerView,
      android.widget.TextView emptyHintView,
      com.airbnb.lottie.LottieAnimationView firstSpeakerIndicator,
      androidx.recyclerview.widget.RecyclerView headsetRecyclerView,
      androidx.appcompat.widget.AppCompatImageView ivSwap,
      androidx.constraintlayout.widget.ConstraintLayout secondSpeakerView,
      android.widget.TextView emptyView,
      com.airbnb.lottie.LottieAnimationView secondSpeakerIndicator,
      androidx.recyclerview.widget.RecyclerView phoneRecyclerView,
      android.widget.ImageView settings,
      androidx.appcompat.widget.AppCompatTextView tvSourceLanguage,
      androidx.appcompat.widget.AppCompatTextView tvTargetLanguage,
      android.view.View viewStatus) {
    // The 0 tells ViewDataBinding there are no observable local fields to track, so it sets up no
    // change listeners for this binding.
    super(_bindingComponent, _root, 0);
    this.back = back;
    this.firstSpeakerView = firstSpeakerView;
    this.emptyHintView = emptyHintView;
    this.firstSpeakerIndicator = firstSpeakerIndicator;
    this.headsetRecyclerView = headsetRecyclerView;
    this.ivSwap = ivSwap;
    this.secondSpeakerView = secondSpeakerView;
    this.emptyView = emptyView;
    this.secondSpeakerIndicator = secondSpeakerIndicator;
    this.phoneRecyclerView = phoneRecyclerView;
    this.settings = settings;
    this.tvSourceLanguage = tvSourceLanguage;
    this.tvTargetLanguage = tvTargetLanguage;
    this.viewStatus = viewStatus;
  }
}
