/*
 * Holds typed references to seventeen views of the smear-selection screen, so callers reach them
 * without lookups. The subclass resolves each view from the inflated tree and passes it to the
 * constructor, which stores it in a final field. The 0 passed up means no observable fields are
 * tracked. Field names need not match layout ids: helpButton comes from cameraTranslatorIvHelp,
 * and selectView comes from smear_select_view.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivitySmearSelectBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView changeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView sourceLanguageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView targetLanguageText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView helpButton;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout topArea;
    @NonNull
    public final android.widget.ImageView clearIcon;
    /**
     * clearGroup and undoGroup are ConstraintLayout Groups, so changing their visibility affects
     * every view each group references in the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group clearGroup;
    @NonNull
    public final com.raltevo.simple.module.camera.smear.SmearSelectImageView selectView;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView strokeCircle;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout strokeLayer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout strokePrompt;
    @NonNull
    public final com.raltevo.simple.module.camera.smear.SmearStrokeWidthSeekBar strokeSeekBar;
    @NonNull
    public final android.widget.ImageView strokeSetting;
    @NonNull
    public final android.widget.TextView translateText;
    @NonNull
    public final android.widget.ImageView undoIcon;
    @NonNull
    public final androidx.constraintlayout.widget.Group undoGroup;
    /**
     * Arguments are matched by position, so their order must match the casts in the subclass.
     * Swapping two parameters of the same type, such as the two Group parameters, would still
     * compile but would put each view in the wrong field.
     */
    public ActivitySmearSelectBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatImageView changeButton, androidx.appcompat.widget.AppCompatTextView sourceLanguageText, androidx.appcompat.widget.AppCompatTextView targetLanguageText, androidx.appcompat.widget.AppCompatImageView closeButton, androidx.appcompat.widget.AppCompatImageView helpButton, androidx.constraintlayout.widget.ConstraintLayout topArea, android.widget.ImageView clearIcon, androidx.constraintlayout.widget.Group clearGroup, com.raltevo.simple.module.camera.smear.SmearSelectImageView selectView, com.google.android.material.imageview.ShapeableImageView strokeCircle, androidx.constraintlayout.widget.ConstraintLayout strokeLayer, androidx.constraintlayout.widget.ConstraintLayout strokePrompt, com.raltevo.simple.module.camera.smear.SmearStrokeWidthSeekBar strokeSeekBar, android.widget.ImageView strokeSetting, android.widget.TextView translateText, android.widget.ImageView undoIcon, androidx.constraintlayout.widget.Group undoGroup) {
        // Registers 0 observable fields, so the subclass's onFieldChange has nothing to receive.
        super(_bindingComponent, _root, 0);
        // Each assignment stores the reference as passed, with no null check here, so the @NonNull
        // annotations depend on the subclass finding every view.
        this.changeButton = changeButton;
        this.sourceLanguageText = sourceLanguageText;
        this.targetLanguageText = targetLanguageText;
        this.closeButton = closeButton;
        this.helpButton = helpButton;
        this.topArea = topArea;
        this.clearIcon = clearIcon;
        this.clearGroup = clearGroup;
        this.selectView = selectView;
        this.strokeCircle = strokeCircle;
        this.strokeLayer = strokeLayer;
        this.strokePrompt = strokePrompt;
        this.strokeSeekBar = strokeSeekBar;
        this.strokeSetting = strokeSetting;
        this.translateText = translateText;
        this.undoIcon = undoIcon;
        this.undoGroup = undoGroup;
    }
}
