/*
 * Declares the binding base class for a layout with a top bar, a bottom row of image-and-label
 * action pairs and an included layout. Each of these is held in a final field set once by the
 * constructor.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraResultBinding
extends ViewDataBinding {
    public final HorizontalScrollView bottomScrollArea;
    public final AppCompatImageView cameraResultIvBack;
    public final AppCompatImageView cameraResultIvChange;
    public final ConstraintLayout cameraResultTopArea;
    public final AppCompatTextView cameraResultTvSource;
    public final AppCompatTextView cameraResultTvTarget;
    /**
     * Each action pairs an image with a text label held separately, for example convertPdfIv with
     * convertPdfTv.
     */
    public final AppCompatImageView convertPdfIv;
    public final AppCompatTextView convertPdfTv;
    public final AppCompatImageView convertWordIv;
    public final AppCompatTextView convertWordTv;
    public final AppCompatImageView copyOriginIv;
    public final AppCompatTextView copyOriginTv;
    public final AppCompatImageView copyTranslationIv;
    public final AppCompatTextView copyTranslationTv;
    public final AppCompatImageView editIv;
    /**
     * The included layout is held as its own binding, not as a view, so its views are reached
     * through this field.
     */
    public final LayoutCameraTranslatorResultBinding layoutCameraTranslatorResult;
    public final AppCompatImageView saveImageIv;
    public final AppCompatTextView saveImageTv;
    public final AppCompatTextView shareTv;

    /**
     * Parameter order is fixed by the subclass call, which passes views by slot. Reordering
     * parameters here without matching that call would assign views to the wrong fields or fail a
     * cast.
     */
    public ActivityCameraResultBinding(Object bindingComponent, View view, HorizontalScrollView bottomScrollArea, AppCompatImageView cameraResultIvBack, AppCompatImageView cameraResultIvChange, ConstraintLayout cameraResultTopArea, AppCompatTextView cameraResultTvSource, AppCompatTextView cameraResultTvTarget, AppCompatImageView convertPdfIv, AppCompatTextView convertPdfTv, AppCompatImageView convertWordIv, AppCompatTextView convertWordTv, AppCompatImageView copyOriginIv, AppCompatTextView copyOriginTv, AppCompatImageView copyTranslationIv, AppCompatTextView copyTranslationTv, AppCompatImageView editIv, LayoutCameraTranslatorResultBinding layoutCameraTranslatorResult, AppCompatImageView saveImageIv, AppCompatTextView saveImageTv, AppCompatTextView shareTv) {
        // Declares one local field, which the subclass's onFieldChange accepts as localFieldId 0.
        super(bindingComponent, view, 1);
        this.bottomScrollArea = bottomScrollArea;
        this.cameraResultIvBack = cameraResultIvBack;
        this.cameraResultIvChange = cameraResultIvChange;
        this.cameraResultTopArea = cameraResultTopArea;
        this.cameraResultTvSource = cameraResultTvSource;
        this.cameraResultTvTarget = cameraResultTvTarget;
        this.convertPdfIv = convertPdfIv;
        this.convertPdfTv = convertPdfTv;
        this.convertWordIv = convertWordIv;
        this.convertWordTv = convertWordTv;
        this.copyOriginIv = copyOriginIv;
        this.copyOriginTv = copyOriginTv;
        this.copyTranslationIv = copyTranslationIv;
        this.copyTranslationTv = copyTranslationTv;
        this.editIv = editIv;
        this.layoutCameraTranslatorResult = layoutCameraTranslatorResult;
        this.saveImageIv = saveImageIv;
        this.saveImageTv = saveImageTv;
        this.shareTv = shareTv;
    }
}
