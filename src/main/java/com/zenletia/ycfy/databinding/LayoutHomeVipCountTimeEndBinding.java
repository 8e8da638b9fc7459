/*
 * Abstract binding that keeps only a ConstraintLayout root and declares zero observable fields to
 * ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHomeVipCountTimeEndBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public LayoutHomeVipCountTimeEndBinding(Object _bindingComponent, View _root,
        ConstraintLayout rootView) {
        super(_bindingComponent, _root, 0);
        this.rootView = rootView;
    }
}
