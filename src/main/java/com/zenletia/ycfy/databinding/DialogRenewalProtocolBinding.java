/*
 * Holds the message text view of the renewal protocol dialog and offers a static inflate that
 * builds that layout through DataBindingUtil, so callers get a binding whose messageView they can
 * fill.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.zenletia.ycfy.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogRenewalProtocolBinding extends ViewDataBinding {

    public static final int defaultFlags = 0;
    public final AppCompatTextView messageView;

    public DialogRenewalProtocolBinding(Object bindingComponent, View root
        , AppCompatTextView messageView) {
        super(bindingComponent, root, 0);
        this.messageView = messageView;
    }


  @NonNull
  public static DialogRenewalProtocolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // root may be null; then there is no parent to attach to, and attachToRoot has no effect.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_renewal_protocol, root, attachToRoot);
  }
}
