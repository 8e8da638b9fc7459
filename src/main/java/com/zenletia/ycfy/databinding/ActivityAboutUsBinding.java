package com.zenletia.ycfy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * The about screen. Fields carry the names AboutUsActivity uses; the comment on each names the
 * layout view it holds.
 */
public abstract class ActivityAboutUsBinding extends ViewDataBinding {
  /** back */
  @NonNull
  public final AppCompatImageView backButton;

  /** caseNumberTvNumber: the ICP filing number */
  @NonNull
  public final TextView icpInfo;

  /** iv_app_logo: tapped for the version */
  @NonNull
  public final AppCompatImageView versionArea;

  /** toolbar */
  @NonNull
  public final ConstraintLayout rootLayout;

  /** tv_logout: the account-deletion entry */
  @NonNull
  public final AppCompatTextView logoutButton;

  /** tv_person_info */
  @NonNull
  public final AppCompatTextView personalInfo;

  /** tv_privacy_policy */
  @NonNull
  public final AppCompatTextView privacyPolicy;

  /** tv_third_party */
  @NonNull
  public final AppCompatTextView thirdParty;

  /** tv_user_experience_plan */
  @NonNull
  public final AppCompatTextView experiencePlan;

  /** tv_user_protocol */
  @NonNull
  public final AppCompatTextView userAgreement;

  /** version_name */
  @NonNull
  public final AppCompatTextView versionText;

  /** view_log_out: the line above the account-deletion entry */
  @NonNull
  public final View accountView;

  public ActivityAboutUsBinding(Object _bindingComponent, View _root, AppCompatImageView back,
      TextView caseNumberTvNumber, AppCompatImageView ivAppLogo, ConstraintLayout toolbar,
      AppCompatTextView tvLogout, AppCompatTextView tvPersonInfo,
      AppCompatTextView tvPrivacyPolicy, AppCompatTextView tvThirdParty,
      AppCompatTextView tvUserExperiencePlan, AppCompatTextView tvUserProtocol,
      AppCompatTextView versionName, View viewLogOut) {
    super(_bindingComponent, _root, 0);
    this.backButton = back;
    this.icpInfo = caseNumberTvNumber;
    this.versionArea = ivAppLogo;
    this.rootLayout = toolbar;
    this.logoutButton = tvLogout;
    this.personalInfo = tvPersonInfo;
    this.privacyPolicy = tvPrivacyPolicy;
    this.thirdParty = tvThirdParty;
    this.experiencePlan = tvUserExperiencePlan;
    this.userAgreement = tvUserProtocol;
    this.versionText = versionName;
    this.accountView = viewLogOut;
  }
}
