/*
 * Declares the view references of a web page translation screen: URL entry, page navigation, a
 * progress bar, a floating translation panel and language pickers. The subclass passes all
 * nineteen views to the single constructor, which stores each in a final field. The binding
 * declares no observable fields, so the base class receives a local field count of zero.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Each field is non-null by annotation, and the subclass fills each from a view id found in the
 * inflated layout.
 */
public abstract class ActivityWebpageTransBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView backButton;
    /**
     * Filled from the clShowLang view.
     */
    @NonNull
    public final ConstraintLayout languageContainer;
    @NonNull
    public final AppCompatEditText urlInput;
    /**
     * Filled from float_container, the card that holds translated_container and the language
     * views.
     */
    @NonNull
    public final CardView floatContainer;
    /**
     * Filled from ivChoiceLang.
     */
    @NonNull
    public final AppCompatImageView chooseLangIcon;
    @NonNull
    public final AppCompatImageView clearIcon;
    @NonNull
    public final AppCompatImageView refreshIcon;
    @NonNull
    public final ImageView lastPageIcon;
    @NonNull
    public final ImageView nextPageIcon;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * Filled from reset_page.
     */
    @NonNull
    public final AppCompatTextView resetPage;
    @NonNull
    public final ConstraintLayout translatedContainer;
    /**
     * Filled from translated_Lange.
     */
    @NonNull
    public final AppCompatTextView translatedLanguage;
    @NonNull
    public final AppCompatImageView translatedPullDown;
    /**
     * Filled from tv_cancel.
     */
    @NonNull
    public final AppCompatTextView cancelText;
    /**
     * sourceLanguage and targetLanguage are filled from tvSourceLange and tvTargetLange.
     */
    @NonNull
    public final AppCompatTextView sourceLanguage;
    @NonNull
    public final AppCompatTextView targetLanguage;
    @NonNull
    public final AppCompatTextView transWebpageText;
    /**
     * Filled from web_container.
     */
    @NonNull
    public final FrameLayout webContainer;

    /**
     * The parameter order must match the casts in the subclass constructor. Two ConstraintLayout
     * or two AppCompatImageView arguments that are swapped would still compile but bind the wrong
     * views.
     */
    public ActivityWebpageTransBinding(Object _bindingComponent, View _root,
            AppCompatImageView backButton,
            ConstraintLayout languageContainer,
            AppCompatEditText urlInput,
            CardView floatContainer,
            AppCompatImageView chooseLangIcon,
            AppCompatImageView clearIcon,
            AppCompatImageView refreshIcon,
            ImageView lastPageIcon,
            ImageView nextPageIcon,
            ProgressBar progressBar,
            AppCompatTextView resetPage,
            ConstraintLayout translatedContainer,
            AppCompatTextView translatedLanguage,
            AppCompatImageView translatedPullDown,
            AppCompatTextView cancelText,
            AppCompatTextView sourceLanguage,
            AppCompatTextView targetLanguage,
            AppCompatTextView transWebpageText,
            FrameLayout webContainer) {
        // Zero local observable fields, so no change listeners are registered.
        super(_bindingComponent, _root, 0);
        this.backButton = backButton;
        this.languageContainer = languageContainer;
        this.urlInput = urlInput;
        this.floatContainer = floatContainer;
        this.chooseLangIcon = chooseLangIcon;
        this.clearIcon = clearIcon;
        this.refreshIcon = refreshIcon;
        this.lastPageIcon = lastPageIcon;
        this.nextPageIcon = nextPageIcon;
        this.progressBar = progressBar;
        this.resetPage = resetPage;
        this.translatedContainer = translatedContainer;
        this.translatedLanguage = translatedLanguage;
        this.translatedPullDown = translatedPullDown;
        this.cancelText = cancelText;
        this.sourceLanguage = sourceLanguage;
        this.targetLanguage = targetLanguage;
        this.transWebpageText = transWebpageText;
        this.webContainer = webContainer;
    }
}
