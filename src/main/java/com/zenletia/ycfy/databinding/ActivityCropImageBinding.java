/*
 * Holds the crop screen's views for its activity. The constructor stores each given view in the
 * field of the same name and hands the root to ViewDataBinding, so getRoot() returns it.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.raltevo.simple.module.camera.ConstrainedCropImageView;

/**
 * Fields follow the ids in alphabetical order, as the Impl passes them. No observable fields.
 */
public abstract class ActivityCropImageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView autoCropIv;
    @NonNull
    public final AppCompatTextView autoCropTv;
    @NonNull
    public final AppCompatImageView back;
    /**
     * This is the only view here whose type comes from this app. The binding stores it and calls
     * nothing on it.
     */
    @NonNull
    public final ConstrainedCropImageView cropImageView;
    @NonNull
    public final AppCompatImageView noCropIv;
    @NonNull
    public final AppCompatTextView noCropTv;
    @NonNull
    public final AppCompatImageView rotateIv;
    @NonNull
    public final AppCompatTextView rotateTv;
    @NonNull
    public final ConstraintLayout toolbarContainer;
    @NonNull
    public final AppCompatTextView translateTv;

    /**
     * There are four AppCompatImageView and four AppCompatTextView parameters, so swapping two of
     * a kind still compiles but binds the wrong view.
     */
    public ActivityCropImageBinding(Object _bindingComponent, View _root
        , AppCompatImageView autoCropIv, AppCompatTextView autoCropTv, AppCompatImageView back
        , ConstrainedCropImageView cropImageView, AppCompatImageView noCropIv, AppCompatTextView noCropTv
        , AppCompatImageView rotateIv, AppCompatTextView rotateTv, ConstraintLayout toolbarContainer
        , AppCompatTextView translateTv) {
        // The 0 leaves the table of watched observables empty, so no data listeners are
        // registered.
        super(_bindingComponent, _root, 0);
        this.autoCropIv = autoCropIv;
        this.autoCropTv = autoCropTv;
        this.back = back;
        this.cropImageView = cropImageView;
        this.noCropIv = noCropIv;
        this.noCropTv = noCropTv;
        this.rotateIv = rotateIv;
        this.rotateTv = rotateTv;
        this.toolbarContainer = toolbarContainer;
        this.translateTv = translateTv;
    }
}
