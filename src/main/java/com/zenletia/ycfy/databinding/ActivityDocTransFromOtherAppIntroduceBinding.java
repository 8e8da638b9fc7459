package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.base.subscribe.widget.StatusBar;

/**
 * Base binding for the "translate from other apps" guide: back button, the three step texts and
 * the status bar spacer.
 */
public abstract class ActivityDocTransFromOtherAppIntroduceBinding extends ViewDataBinding {

  public final AppCompatImageView ivBack;
  public final TextView tvStep1;
  public final TextView tvStep2;
  public final TextView tvStep3;
  public final StatusBar statusBar;

  public ActivityDocTransFromOtherAppIntroduceBinding(Object _bindingComponent, View _root,
      AppCompatImageView ivBack, TextView tvStep1, TextView tvStep2, TextView tvStep3,
      StatusBar statusBar) {
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.statusBar = statusBar;
  }
}
