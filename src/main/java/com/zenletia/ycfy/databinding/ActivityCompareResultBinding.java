/*
 * Holds the views of the compare-result screen so that its activity reaches them through fields.
 * The constructor stores each view it is given in the field of the same name and passes the root
 * to ViewDataBinding, so getRoot() returns it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.raltevo.simple.module.camera.result.compare.RegionsPhotoView;

/**
 * Fields follow the ids in alphabetical order, as the Impl passes them. No observable fields.
 */
public abstract class ActivityCompareResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final ConstraintLayout bottomArea;
    @NonNull
    public final AppCompatImageView convertPdfIv;
    @NonNull
    public final AppCompatTextView convertPdfTv;
    @NonNull
    public final AppCompatImageView convertWordIv;
    @NonNull
    public final AppCompatTextView convertWordTv;
    @NonNull
    public final AppCompatImageView copyOriginIv;
    @NonNull
    public final AppCompatTextView copyOriginTv;
    @NonNull
    public final AppCompatImageView copyTranslationIv;
    @NonNull
    public final AppCompatTextView copyTranslationTv;
    /**
     * This is the only view here whose type comes from this app. The binding just stores it and
     * calls nothing on it.
     */
    @NonNull
    public final RegionsPhotoView image;
    @NonNull
    public final AppCompatImageView imageSwitchIv;
    @NonNull
    public final AppCompatTextView imageSwitchTv;
    @NonNull
    public final AppCompatImageView languageSwitchIv;
    @NonNull
    public final AppCompatTextView languageSwitchTv;
    /**
     * This is a ConstraintLayout Group, so setting its visibility changes every view it references
     * at once.
     */
    @NonNull
    public final Group loading;
    @NonNull
    public final AppCompatImageView originalImage;
    @NonNull
    public final AppCompatTextView shareTv;
    @NonNull
    public final ConstraintLayout toolbarContainer;
    @NonNull
    public final RecyclerView translationList;

    /**
     * There are eight AppCompatImageView and seven AppCompatTextView parameters, so passing two of
     * the same type in swapped order still compiles but binds the wrong view to each field.
     */
    public ActivityCompareResultBinding(Object _bindingComponent, View _root
        , AppCompatImageView back, ConstraintLayout bottomArea, AppCompatImageView convertPdfIv
        , AppCompatTextView convertPdfTv, AppCompatImageView convertWordIv, AppCompatTextView convertWordTv
        , AppCompatImageView copyOriginIv, AppCompatTextView copyOriginTv, AppCompatImageView copyTranslationIv
        , AppCompatTextView copyTranslationTv, RegionsPhotoView image, AppCompatImageView imageSwitchIv
        , AppCompatTextView imageSwitchTv, AppCompatImageView languageSwitchIv, AppCompatTextView languageSwitchTv
        , Group loading, AppCompatImageView originalImage, AppCompatTextView shareTv
        , ConstraintLayout toolbarContainer, RecyclerView translationList) {
        // The last argument sizes the table of watched observables, and here it is empty, so no
        // listeners are registered on data.
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.bottomArea = bottomArea;
        this.convertPdfIv = convertPdfIv;
        this.convertPdfTv = convertPdfTv;
        this.convertWordIv = convertWordIv;
        this.convertWordTv = convertWordTv;
        this.copyOriginIv = copyOriginIv;
        this.copyOriginTv = copyOriginTv;
        this.copyTranslationIv = copyTranslationIv;
        this.copyTranslationTv = copyTranslationTv;
        this.image = image;
        this.imageSwitchIv = imageSwitchIv;
        this.imageSwitchTv = imageSwitchTv;
        this.languageSwitchIv = languageSwitchIv;
        this.languageSwitchTv = languageSwitchTv;
        this.loading = loading;
        this.originalImage = originalImage;
        this.shareTv = shareTv;
        this.toolbarContainer = toolbarContainer;
        this.translationList = translationList;
    }
}
