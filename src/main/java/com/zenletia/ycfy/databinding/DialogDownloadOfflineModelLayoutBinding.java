/*
 * Declares four text views for an offline model download dialog, which a subclass supplies from
 * the inflated layout.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Has no bound variables. Each field is final and set once in the constructor.
 */
public abstract class DialogDownloadOfflineModelLayoutBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView firstTextView;
    @NonNull
    public final AppCompatTextView secondTextView;
    @NonNull
    public final AppCompatTextView thirdTextView;
    @NonNull
    public final AppCompatTextView fourthTextView;

    public DialogDownloadOfflineModelLayoutBinding(Object _bindingComponent, View _root,
            AppCompatTextView firstTextView,
            AppCompatTextView secondTextView,
            AppCompatTextView thirdTextView,
            AppCompatTextView fourthTextView) {
        // Passes zero local observable fields, so no field-change listeners are registered for
        // this binding.
        super(_bindingComponent, _root, 0);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }
}
