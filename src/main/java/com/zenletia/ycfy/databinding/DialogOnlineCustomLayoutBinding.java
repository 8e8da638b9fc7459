/*
 * Holds four views of the online custom dialog: the email text, the close icon, the remark text
 * and the send-email text. All four are final and set once in the constructor, and the 0 given to
 * the parent means the binding observes no fields, so callers fill in the content.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogOnlineCustomLayoutBinding extends ViewDataBinding {

    public final AppCompatTextView emailView;

    public final AppCompatImageView closeIcon;

    public final AppCompatTextView remarkView;

    public final AppCompatTextView sendEmailView;

    public DialogOnlineCustomLayoutBinding(Object bindingComponent, View root
        , AppCompatTextView emailView, AppCompatImageView closeIcon, AppCompatTextView remarkView
        , AppCompatTextView sendEmailView) {
        super(bindingComponent, root, 0);
        this.emailView = emailView;
        this.closeIcon = closeIcon;
        this.remarkView = remarkView;
        this.sendEmailView = sendEmailView;
    }

}
