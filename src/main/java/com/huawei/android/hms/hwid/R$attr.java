/*
 * Maps the three button attribute names for the sign-in module to integer attribute identifiers.
 */
package com.huawei.android.hms.hwid;

public final class R$attr
{
  public static int hwid_button_theme = 2130903626;
  public static int hwid_color_policy = 2130903627;
  public static int hwid_corner_radius = 2130903628;
  
  public R$attr() {}
}
