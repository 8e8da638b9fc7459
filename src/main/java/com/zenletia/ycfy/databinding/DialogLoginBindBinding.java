/*
 * Holds the cancel and to-bind text views of the login-bind dialog layout so callers can reach
 * them directly; the 0 passed to the parent means the binding observes no fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLoginBindBinding extends ViewDataBinding {

    public final AppCompatTextView tvBindCancel;

    public final AppCompatTextView tvToBind;

    public DialogLoginBindBinding(Object bindingComponent, View root, AppCompatTextView tvBindCancel, AppCompatTextView tvToBind) {
        super(bindingComponent, root, 0);
        this.tvBindCancel = tvBindCancel;
        this.tvToBind = tvToBind;
    }
}
