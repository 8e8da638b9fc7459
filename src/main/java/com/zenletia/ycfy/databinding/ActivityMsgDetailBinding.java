/*
 * Declares the message detail layout's references to its back button and to the text views for the
 * message body and its time. The inflate helper creates the layout with no parent and without
 * attaching it.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.ycfy.R;

public abstract class ActivityMsgDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView timeText;

  public ActivityMsgDetailBinding(Object _bindingComponent, View _root,
      AppCompatImageView backButton, AppCompatTextView messageText, AppCompatTextView timeText) {
    // Zero local fields, since this layout observes no objects.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.messageText = messageText;
    this.timeText = timeText;
  }

  @NonNull
  public static ActivityMsgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_msg_detail, null, false);
  }
}
