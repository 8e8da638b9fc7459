/*
 * Declares a binding base class that exposes a close image, a bottom linear layout and a text view
 * as final fields set once by the constructor.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAccessibleCourseLayoutBinding
extends ViewDataBinding {
    public final AppCompatImageView ivClose;
    public final LinearLayout llBottom;
    public final AppCompatTextView tvOpenTrans;

    public ActivityAccessibleCourseLayoutBinding(Object bindingComponent, View view, AppCompatImageView ivClose, LinearLayout llBottom, AppCompatTextView tvOpenTrans) {
        // Passes 0 as the local field count, so the binding observes no fields.
        super(bindingComponent, view, 0);
        this.ivClose = ivClose;
        this.llBottom = llBottom;
        this.tvOpenTrans = tvOpenTrans;
    }
}
