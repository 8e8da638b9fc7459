/*
 * Abstract base for a voice translation screen binding; it exposes no view fields and only
 * forwards the local field count.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityVoiceTranslationBinding extends ViewDataBinding {

    public ActivityVoiceTranslationBinding(Object _bindingComponent, View _root,
            int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }
}
