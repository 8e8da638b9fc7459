/*
 * Declares a binding base class with no view fields; it passes the caller's local field count
 * straight to ViewDataBinding.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityCameraTranslationBinding
extends ViewDataBinding {
    public ActivityCameraTranslationBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
