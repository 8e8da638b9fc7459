/*
 * Holds the confirm text view of the tips dialog layout as a final field; the 0 passed to the
 * parent means no fields are observed.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogTipsLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView confirmView;

    public DialogTipsLayoutBinding(Object bindingComponent, View root
        , AppCompatTextView confirmView) {
        super(bindingComponent, root, 0);
        this.confirmView = confirmView;
    }

}
