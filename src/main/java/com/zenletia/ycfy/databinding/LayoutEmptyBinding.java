/*
 * Abstract binding for the empty-state layout, holding its LinearLayout root and message text
 * view.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutEmptyBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatTextView emptyTvMsg;

    /**
     * The LinearLayout argument is named rootView but lands in the rootLayout field.
     */
    public LayoutEmptyBinding(Object _bindingComponent, View _root
        , LinearLayout rootView, AppCompatTextView emptyTvMsg) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootView;
        this.emptyTvMsg = emptyTvMsg;
    }
}
