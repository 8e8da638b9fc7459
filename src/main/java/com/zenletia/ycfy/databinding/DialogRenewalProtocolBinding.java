package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base class for the renewal agreement dialog. It exposes only the message view.
 */
public abstract class DialogRenewalProtocolBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    public final AppCompatTextView messageView;

    public DialogRenewalProtocolBinding(Object bindingComponent, View root
        , AppCompatTextView messageView) {
        // 0 observed fields.
        super(bindingComponent, root, 0);
        // Final, so the view reference cannot be replaced after construction.
        this.messageView = messageView;
    }

}
