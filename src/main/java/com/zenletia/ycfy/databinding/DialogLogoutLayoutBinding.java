/*
 * Exposes the cancel and confirm text views of the logout dialog layout as final fields set once
 * in the constructor; passing 0 to the parent declares no observed fields.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogLogoutLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView cancelView;

    public final AppCompatTextView confirmView;

    public DialogLogoutLayoutBinding(Object bindingComponent, View root
        , AppCompatTextView cancelView, AppCompatTextView confirmView) {
        super(bindingComponent, root, 0);
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }

}
