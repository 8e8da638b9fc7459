/*
 * Keeps four text views of the permission dialog (fast-set, info, title and later) as final fields
 * assigned once in the constructor. Passing 0 to the parent means the binding watches no
 * observable fields, so callers set the view content.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPermissionCustomLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView fastSetView;

    public final AppCompatTextView infoView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView laterView;

    public DialogPermissionCustomLayoutBinding(Object bindingComponent, View root
        , AppCompatTextView fastSetView, AppCompatTextView infoView, AppCompatTextView titleView
        , AppCompatTextView laterView) {
        super(bindingComponent, root, 0);
        this.fastSetView = fastSetView;
        this.infoView = infoView;
        this.titleView = titleView;
        this.laterView = laterView;
    }

}
