/*
 * Holds the edit-result screen's views so that its activity reaches them through fields. The
 * constructor stores each given view in the field of the same name and passes the root to
 * ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Fields follow the ids in alphabetical order, as the Impl passes them. No observable fields.
 */
public abstract class ActivityEditResultBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView back;
    @NonNull
    public final AppCompatTextView edit;
    @NonNull
    public final AppCompatImageView ivCopy;
    @NonNull
    public final AppCompatImageView ivFullScreen;
    @NonNull
    public final AppCompatImageView ivShare;
    /**
     * This one is an editable AppCompatEditText, unlike tvTargetText, which is an
     * AppCompatTextView.
     */
    @NonNull
    public final AppCompatEditText tvSourceText;
    @NonNull
    public final AppCompatTextView tvTargetText;
    /**
     * It is typed as a plain View, so only View methods are reachable through this field.
     */
    @NonNull
    public final View viewStatus;

    /**
     * back, ivCopy, ivFullScreen and ivShare share a type, as do edit and tvTargetText, so swaps
     * within either group compile but bind the wrong view.
     */
    public ActivityEditResultBinding(Object _bindingComponent, View _root
        , AppCompatImageView back, AppCompatTextView edit, AppCompatImageView ivCopy
        , AppCompatImageView ivFullScreen, AppCompatImageView ivShare, AppCompatEditText tvSourceText
        , AppCompatTextView tvTargetText, View viewStatus) {
        super(_bindingComponent, _root, 0);
        this.back = back;
        this.edit = edit;
        this.ivCopy = ivCopy;
        this.ivFullScreen = ivFullScreen;
        this.ivShare = ivShare;
        this.tvSourceText = tvSourceText;
        this.tvTargetText = tvTargetText;
        this.viewStatus = viewStatus;
    }
}
