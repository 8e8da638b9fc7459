/*
 * Holds the text input sheet's views as public final fields, assigned once when a concrete
 * subclass calls the constructor. Screen code reads the panel, the edit field, the confirm button,
 * the clear and swap icons and the two language labels directly. The class adds no behaviour of
 * its own.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.widget.TransEditText;

/**
 * Binding of the text input sheet (fragment_text_trans_input). The 0 passed to super means no
 * observed fields.
 */
public abstract class FragmentTextTransInputBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout inputPanel;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TransEditText inputEditText;

  @NonNull
  public final AppCompatTextView homeTvTranslatorHtml;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView swapLanguageIcon;

  @NonNull
  public final AppCompatTextView sourceLanguageText;

  @NonNull
  public final AppCompatTextView targetLanguageText;

  /**
   * Arguments bind by position. sourceLanguageText and targetLanguageText share a type, so passing
   * them swapped compiles but mislabels both. NonNull is not checked at runtime, so every view
   * must be supplied.
   */
  public FragmentTextTransInputBinding(Object _bindingComponent, View _root,
      ConstraintLayout inputPanel, AppCompatButton confirmButton, TransEditText inputEditText,
      AppCompatTextView homeTvTranslatorHtml, AppCompatImageView clearIcon,
      AppCompatImageView swapLanguageIcon, AppCompatTextView sourceLanguageText,
      AppCompatTextView targetLanguageText) {
    super(_bindingComponent, _root, 0);
    this.inputPanel = inputPanel;
    this.confirmButton = confirmButton;
    this.inputEditText = inputEditText;
    this.homeTvTranslatorHtml = homeTvTranslatorHtml;
    this.clearIcon = clearIcon;
    this.swapLanguageIcon = swapLanguageIcon;
    this.sourceLanguageText = sourceLanguageText;
    this.targetLanguageText = targetLanguageText;
  }
}
