/*
 * Gathers the simultaneous interpretation screen's views into public final fields, set once when a
 * concrete subclass calls the constructor. Besides plain views, it holds two Group helpers and the
 * included selection bar as its own binding, so that bar's views are reached through editBottom.
 * It passes 1 rather than 0 as the observable local field count.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.simple.widget.WaveLineView;

/**
 * Base binding for the simultaneous interpretation screen, fields in the order the Impl passes the
 * views. editBottom is the included selection bar and editBottomContainer its host.
 */
public abstract class FragmentSimultaneousTranslationLayoutBinding extends ViewDataBinding {

  /**
   * No field here carries a NonNull mark, and the constructor stores each argument as given. A
   * null passed in therefore stays null for the binding's whole lifetime.
   */
  public final AppCompatImageView back;
  public final AppCompatTextView clear;
  public final ConstraintLayout constrainStVoiceRecording;
  /**
   * group and statusGroup are ConstraintLayout Group helpers: setting the visibility of a Group
   * applies it to every view the Group references, so one call shows or hides a whole set.
   */
  public final Group group;
  public final LayoutSimEditBottomBinding editBottom;
  public final AppCompatImageView ivSwap;
  public final WaveLineView lottieWave;
  public final RecyclerView recyclerView;
  public final Group statusGroup;
  public final AppCompatTextView targetLanguageHint;
  public final AppCompatTextView sourceLanguageHint;
  public final AppCompatTextView sourceLanguageText;
  public final AppCompatTextView tvStInfo;
  public final TextView tvStMask;
  public final AppCompatTextView tvStVoiceLanguage;
  public final AppCompatTextView targetLanguageText;
  public final ConstraintLayout editBottomContainer;
  public final AppCompatTextView viewEmpty;
  public final View viewStatus;

  /**
   * Views are positional, and many share the AppCompatTextView type. Swapped arguments, such as
   * the source and target hint texts, compile but bind the wrong views.
   */
  public FragmentSimultaneousTranslationLayoutBinding(Object _bindingComponent, View _root,
      AppCompatImageView back, AppCompatTextView clear, ConstraintLayout constrainStVoiceRecording,
      Group group, LayoutSimEditBottomBinding editBottom, AppCompatImageView ivSwap,
      WaveLineView lottieWave, RecyclerView recyclerView, Group statusGroup,
      AppCompatTextView targetLanguageHint, AppCompatTextView sourceLanguageHint,
      AppCompatTextView sourceLanguageText, AppCompatTextView tvStInfo, TextView tvStMask,
      AppCompatTextView tvStVoiceLanguage, AppCompatTextView targetLanguageText,
      ConstraintLayout editBottomContainer, AppCompatTextView viewEmpty, View viewStatus) {
    // The 1 reserves one observable local field slot in ViewDataBinding, where the other bindings
    // in this package pass 0.
    super(_bindingComponent, _root, 1);
    this.back = back;
    this.clear = clear;
    this.constrainStVoiceRecording = constrainStVoiceRecording;
    this.group = group;
    this.editBottom = editBottom;
    this.ivSwap = ivSwap;
    this.lottieWave = lottieWave;
    this.recyclerView = recyclerView;
    this.statusGroup = statusGroup;
    this.targetLanguageHint = targetLanguageHint;
    this.sourceLanguageHint = sourceLanguageHint;
    this.sourceLanguageText = sourceLanguageText;
    this.tvStInfo = tvStInfo;
    this.tvStMask = tvStMask;
    this.tvStVoiceLanguage = tvStVoiceLanguage;
    this.targetLanguageText = targetLanguageText;
    this.editBottomContainer = editBottomContainer;
    this.viewEmpty = viewEmpty;
    this.viewStatus = viewStatus;
  }
}
