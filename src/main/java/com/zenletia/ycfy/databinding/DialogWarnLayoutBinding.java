/*
 * Exposes the primary and secondary text views of the warning dialog layout as final fields set
 * once in the constructor; the 0 tells the parent there are no observed fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogWarnLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView primaryView;

    public final AppCompatTextView secondaryView;

    public DialogWarnLayoutBinding(Object bindingComponent, View root
        , AppCompatTextView primaryView, AppCompatTextView secondaryView) {
        super(bindingComponent, root, 0);
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
    }

}
