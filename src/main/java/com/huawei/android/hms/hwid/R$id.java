/*
 * Maps view id names for the sign-in module, including the button theme, color policy and corner
 * radius options, to integer resource identifiers. The enable_service_text value equals the one in
 * the base module.
 */
package com.huawei.android.hms.hwid;

public final class R$id
{
  public static int enable_service_text = 2131231138;
  public static int hwid_button_theme_full_title = 2131231345;
  public static int hwid_button_theme_no_title = 2131231346;
  public static int hwid_color_policy_black = 2131231347;
  public static int hwid_color_policy_gray = 2131231348;
  public static int hwid_color_policy_red = 2131231349;
  public static int hwid_color_policy_white = 2131231350;
  public static int hwid_color_policy_white_with_border = 2131231351;
  public static int hwid_corner_radius_large = 2131231352;
  public static int hwid_corner_radius_medium = 2131231353;
  public static int hwid_corner_radius_small = 2131231354;
  
  public R$id() {}
}
