/*
 * Declares the data-binding class for the camera translator preview and exposes fourteen views.
 * Among them are the CameraX PreviewView, the cameraFlash, previewPhotoAlbum and previewTakePhoto
 * images, a prompt text, and the word-selection mask, icon, prompt, trigger and result card. The
 * constructor receives every view ready-made and stores it, so nothing is looked up here. Being
 * abstract, the class leaves executeBindings and the other binding hooks to a subclass.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.module.camera.preview.CameraIndicator;
import com.raltevo.simple.module.camera.word.ui.CutoutMaskConstraintLayout;
import com.raltevo.simple.module.camera.word.ui.WordTranslationResultCardView;

/**
 * Built inline by DataBinderMapperImpl, which passes the views in the order of their ids (root
 * second). No observable fields are tracked.
 */
public abstract class LayoutCameraTranslatorPreviewBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView cameraFlash;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final PreviewView cameraXPv;
    @NonNull
    public final CameraIndicator previewCameraIndicator;
    @NonNull
    public final AppCompatImageView previewPhotoAlbum;
    @NonNull
    public final AppCompatImageView previewTakePhoto;
    @NonNull
    public final AppCompatTextView previewTvPrompt;
    /**
     * As a ConstraintLayout Group, takePhotoViews sets the visibility of all the views it
     * references at once. Showing or hiding that set is therefore one call on this field rather
     * than one call per view.
     */
    @NonNull
    public final Group takePhotoViews;
    @NonNull
    public final ImageView wordSelectionIcon;
    @NonNull
    public final CutoutMaskConstraintLayout wordSelectionMask;
    @NonNull
    public final TextView wordSelectionPrompt;
    @NonNull
    public final WordTranslationResultCardView wordSelectionTranslationResultCard;
    @NonNull
    public final TextView wordSelectionTranslationTrigger;
    /**
     * wordSelectionViews works the same way for its own referenced views, so switching between the
     * two sets can be done by toggling the visibility of these two groups.
     */
    @NonNull
    public final Group wordSelectionViews;

    public LayoutCameraTranslatorPreviewBinding(Object _bindingComponent, View _root
        , AppCompatImageView cameraFlash, ConstraintLayout rootLayout, PreviewView cameraXPv
        , CameraIndicator previewCameraIndicator, AppCompatImageView previewPhotoAlbum
        , AppCompatImageView previewTakePhoto, AppCompatTextView previewTvPrompt, Group takePhotoViews
        , ImageView wordSelectionIcon, CutoutMaskConstraintLayout wordSelectionMask
        , TextView wordSelectionPrompt, WordTranslationResultCardView wordSelectionTranslationResultCard
        , TextView wordSelectionTranslationTrigger, Group wordSelectionViews) {
        // The third argument is the count of observable local fields, here zero, so no field
        // change can trigger a rebind. _root becomes what getRoot() returns, while rootLayout is
        // stored separately.
        super(_bindingComponent, _root, 0);
        this.cameraFlash = cameraFlash;
        this.rootLayout = rootLayout;
        this.cameraXPv = cameraXPv;
        this.previewCameraIndicator = previewCameraIndicator;
        this.previewPhotoAlbum = previewPhotoAlbum;
        this.previewTakePhoto = previewTakePhoto;
        this.previewTvPrompt = previewTvPrompt;
        this.takePhotoViews = takePhotoViews;
        this.wordSelectionIcon = wordSelectionIcon;
        this.wordSelectionMask = wordSelectionMask;
        this.wordSelectionPrompt = wordSelectionPrompt;
        this.wordSelectionTranslationResultCard = wordSelectionTranslationResultCard;
        this.wordSelectionTranslationTrigger = wordSelectionTranslationTrigger;
        this.wordSelectionViews = wordSelectionViews;
    }
}
