/*
 * Holds the settings screen's views for a data-binding layout. These are a toolbar with back,
 * message and sub-setting icons and an unread count; the user's avatar, name and VIP text; the
 * option rows and icons; and a BubbleSeekBar. All twenty fields are final and filled once by the
 * constructor, which a generated subclass calls. The constructor receives views under their layout
 * ids and stores each under the name the screen code uses, so it is the one place where the two
 * naming schemes meet.
 */
package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.raltevo.simple.widget.BubbleSeekBar;

/**
 * The settings screen. Fields carry the names SettingActivity uses; the comment on each names the
 * layout view it holds.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  /** back */
  @NonNull
  public final AppCompatImageView ivBack;

  /** cl_about_us */
  @NonNull
  public final ConstraintLayout aboutItem;

  /** cl_notification_switch */
  @NonNull
  public final ConstraintLayout layoutNotificationSwitch;

  /** cl_person_info: the user's avatar, name and VIP line */
  @NonNull
  public final ConstraintLayout userLayout;

  /** cl_vip_range: the VIP area, which opens the purchase page */
  @NonNull
  public final ConstraintLayout logoutButton;

  /** iv_auto_read_aloud */
  @NonNull
  public final AppCompatImageView ivAutoPlay;

  /** iv_person_img */
  @NonNull
  public final ShapeableImageView ivAvatar;

  /** ivRecommend */
  @NonNull
  public final ImageView ivRecommend;

  /** iv_switch */
  @NonNull
  public final ImageView ivNotification;

  /** ll_complaints_report */
  @NonNull
  public final LinearLayout layoutComplaints;

  /** llOfflineModelManager */
  @NonNull
  public final LinearLayout layoutOfflineLanguage;

  /** ll_online_customer_service */
  @NonNull
  public final LinearLayout layoutOnlineCustomer;

  /** llVipManager */
  @NonNull
  public final LinearLayout layoutRenewal;

  /** mineIvMsgCentre */
  @NonNull
  public final AppCompatImageView ivMessage;

  /** seek_bar */
  @NonNull
  public final BubbleSeekBar seekBarSpeed;

  /** setting */
  @NonNull
  public final AppCompatImageView ivSubSetting;

  /** toolbar */
  @NonNull
  public final ConstraintLayout topLayout;

  /** tvNoticeCount */
  @NonNull
  public final AppCompatTextView tvUnreadCount;

  /** tv_person_info */
  @NonNull
  public final AppCompatTextView tvVipInfo;

  /** tv_person_name */
  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Parameters arrive sorted by layout id (back, clAboutUs, and so on through tvPersonName), not
   * by field meaning. A new view must be inserted at its sorted place, with the caller's arguments
   * kept in step. Several neighbours share a type, so a shift would still compile and would fill
   * the wrong fields.
   */
  public ActivitySettingBinding(Object _bindingComponent, View _root, AppCompatImageView back,
      ConstraintLayout clAboutUs, ConstraintLayout clNotificationSwitch,
      ConstraintLayout clPersonInfo, ConstraintLayout clVipRange,
      AppCompatImageView ivAutoReadAloud, ShapeableImageView ivPersonImg, ImageView ivRecommend,
      ImageView ivSwitch, LinearLayout llComplaintsReport, LinearLayout llOfflineModelManager,
      LinearLayout llOnlineCustomerService, LinearLayout llVipManager,
      AppCompatImageView mineIvMsgCentre, BubbleSeekBar seekBar, AppCompatImageView setting,
      ConstraintLayout toolbar, AppCompatTextView tvNoticeCount, AppCompatTextView tvPersonInfo,
      AppCompatTextView tvPersonName) {
    // Zero local fields: nothing on this screen is observed, so views change only when screen code
    // sets them directly.
    super(_bindingComponent, _root, 0);
    // Each assignment below is the only link from a layout id to the field name the activity
    // reads. Renaming one side means checking the pairing here.
    this.ivBack = back;
    this.aboutItem = clAboutUs;
    this.layoutNotificationSwitch = clNotificationSwitch;
    this.userLayout = clPersonInfo;
    // logoutButton receives clVipRange, and layoutRenewal further down receives llVipManager.
    this.logoutButton = clVipRange;
    this.ivAutoPlay = ivAutoReadAloud;
    this.ivAvatar = ivPersonImg;
    this.ivRecommend = ivRecommend;
    this.ivNotification = ivSwitch;
    this.layoutComplaints = llComplaintsReport;
    this.layoutOfflineLanguage = llOfflineModelManager;
    this.layoutOnlineCustomer = llOnlineCustomerService;
    this.layoutRenewal = llVipManager;
    this.ivMessage = mineIvMsgCentre;
    this.seekBarSpeed = seekBar;
    this.ivSubSetting = setting;
    this.topLayout = toolbar;
    // The three text views come last because their ids start with tv. Their fields take the names
    // tvUnreadCount, tvVipInfo and tvUserName.
    this.tvUnreadCount = tvNoticeCount;
    this.tvVipInfo = tvPersonInfo;
    this.tvUserName = tvPersonName;
  }
}
