/*
 * Binds the member page layout to typed fields by looking up each required child view by its id.
 * inflate creates the layout, optionally attaches it to the parent, then hands the root to bind.
 * bind finds the eight child views in a fixed order and builds the binding only when every one of
 * them is present. The root must be a LinearLayout, and getRoot returns it.
 */
package com.zenletia.ycfy.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zenletia.ycfy.R;

/**
 * View binding of the VIP member page (fragment_sub_feature).
 */
public final class FragmentSubFeatureBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final View viewStatus;
  @NonNull
  public final AppCompatImageView back;
  @NonNull
  public final ConstraintLayout userInfoArea;
  @NonNull
  public final ShapeableImageView userAvatar;
  @NonNull
  public final AppCompatTextView userName;
  @NonNull
  public final AppCompatImageView ivVipBadge;
  @NonNull
  public final AppCompatTextView tvVipExpired;
  @NonNull
  public final AppCompatTextView tvVipManager;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every view before calling it.
   */
  private FragmentSubFeatureBinding(@NonNull LinearLayout rootView, @NonNull View viewStatus,
      @NonNull AppCompatImageView back, @NonNull ConstraintLayout userInfoArea,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView userName,
      @NonNull AppCompatImageView ivVipBadge, @NonNull AppCompatTextView tvVipExpired,
      @NonNull AppCompatTextView tvVipManager) {
    this.rootView = rootView;
    this.viewStatus = viewStatus;
    this.back = back;
    this.userInfoArea = userInfoArea;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.ivVipBadge = ivVipBadge;
    this.tvVipExpired = tvVipExpired;
    this.tvVipManager = tvVipManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still uses parent to build layout parameters. The view
    // is then added by hand, so passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_sub_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubFeatureBinding bind(@NonNull View rootView) {
    // id always holds the most recent id looked up. When a lookup returns null and the nesting
    // falls through, id therefore names the first missing view. For example, if user_avatar is
    // absent, the later lookups are skipped and id is still R.id.user_avatar.
    int id = R.id.view_status;
    // findChildViewById searches the root's descendants and returns null when no view has the
    // given id.
    View viewStatus = ViewBindings.findChildViewById(rootView, id);
    if (viewStatus != null) {
      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back != null) {
        id = R.id.user_info_area;
        ConstraintLayout userInfoArea = ViewBindings.findChildViewById(rootView, id);
        if (userInfoArea != null) {
          id = R.id.user_avatar;
          ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
          if (userAvatar != null) {
            id = R.id.user_name;
            AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName != null) {
              id = R.id.iv_vip_badge;
              AppCompatImageView ivVipBadge = ViewBindings.findChildViewById(rootView, id);
              if (ivVipBadge != null) {
                id = R.id.tv_vip_expired;
                AppCompatTextView tvVipExpired = ViewBindings.findChildViewById(rootView, id);
                if (tvVipExpired != null) {
                  id = R.id.tv_vip_manager;
                  AppCompatTextView tvVipManager = ViewBindings.findChildViewById(rootView, id);
                  if (tvVipManager != null) {
                    // This cast throws ClassCastException if the layout's root view is not a
                    // LinearLayout.
                    return new FragmentSubFeatureBinding((LinearLayout) rootView, viewStatus, back,
                        userInfoArea, userAvatar, userName, ivVipBadge, tvVipExpired, tvVipManager);
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // exception message names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
