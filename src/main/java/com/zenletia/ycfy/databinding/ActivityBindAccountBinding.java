/*
 * Declares a binding base class holding two text views as final fields set by the constructor;
 * passing 0 to ViewDataBinding means it observes no fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityBindAccountBinding
extends ViewDataBinding {
    public final AppCompatTextView tvBindCancel;
    public final AppCompatTextView tvToBind;

    public ActivityBindAccountBinding(Object bindingComponent, View view, AppCompatTextView tvBindCancel, AppCompatTextView tvToBind) {
        super(bindingComponent, view, 0);
        this.tvBindCancel = tvBindCancel;
        this.tvToBind = tvToBind;
    }
}
