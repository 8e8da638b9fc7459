/*
 * Holds the camera translation screen's views for a data-binding layout. These are close and help
 * icons in the top area, a language row with source and target text and a change icon, a
 * status-bar background view, a word-selection language label, and an included preview layout kept
 * as its own binding. The constructor copies each parameter into the field of the same name, and a
 * generated subclass supplies the values.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * One observed local field: the included preview layout, watched as local field 0 by the Impl.
 */
public abstract class FragmentCameraTranslationLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView cameraPreviewIvChange;
    @NonNull
    public final AppCompatTextView cameraPreviewTvSource;
    @NonNull
    public final AppCompatTextView cameraPreviewTvTarget;
    @NonNull
    public final AppCompatImageView cameraTranslatorIvClose;
    @NonNull
    public final AppCompatImageView cameraTranslatorIvHelp;
    @NonNull
    public final ConstraintLayout cameraTranslatorTopArea;
    @NonNull
    public final View likeStatusBgView;
    @NonNull
    public final ConstraintLayout photoTranslationLanguage;
    /**
     * The included layout arrives as its own binding object rather than as a view, and its views
     * are reached through that object.
     */
    @NonNull
    public final LayoutCameraTranslatorPreviewBinding cameraPreviewBinding;
    @NonNull
    public final TextView wordSelectionTranslationLanguage;

    /**
     * Parameters follow the field order exactly. The included binding is passed ninth, between
     * photoTranslationLanguage and the final TextView.
     */
    public FragmentCameraTranslationLayoutBinding(Object _bindingComponent, View _root
        , AppCompatImageView cameraPreviewIvChange, AppCompatTextView cameraPreviewTvSource
        , AppCompatTextView cameraPreviewTvTarget, AppCompatImageView cameraTranslatorIvClose
        , AppCompatImageView cameraTranslatorIvHelp, ConstraintLayout cameraTranslatorTopArea
        , View likeStatusBgView, ConstraintLayout photoTranslationLanguage
        , LayoutCameraTranslatorPreviewBinding cameraPreviewBinding, TextView wordSelectionTranslationLanguage) {
        // A local field count of 1 gives ViewDataBinding one observer slot, the one used for the
        // included binding. The count has to grow if another variable or included binding is
        // observed.
        super(_bindingComponent, _root, 1);
        this.cameraPreviewIvChange = cameraPreviewIvChange;
        this.cameraPreviewTvSource = cameraPreviewTvSource;
        this.cameraPreviewTvTarget = cameraPreviewTvTarget;
        this.cameraTranslatorIvClose = cameraTranslatorIvClose;
        this.cameraTranslatorIvHelp = cameraTranslatorIvHelp;
        this.cameraTranslatorTopArea = cameraTranslatorTopArea;
        this.likeStatusBgView = likeStatusBgView;
        this.photoTranslationLanguage = photoTranslationLanguage;
        this.cameraPreviewBinding = cameraPreviewBinding;
        this.wordSelectionTranslationLanguage = wordSelectionTranslationLanguage;
    }
}
