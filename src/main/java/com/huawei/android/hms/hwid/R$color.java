/*
 * Maps color resource names for the sign-in module, including the gray shades and the auth button
 * fill, border and text colors, to integer resource identifiers. The three gray values equal those
 * in the base module's color class.
 */
package com.huawei.android.hms.hwid;

public final class R$color
{
  public static int emui_color_gray_1 = 2131034437;
  public static int emui_color_gray_10 = 2131034438;
  public static int emui_color_gray_7 = 2131034439;
  public static int hwid_auth_button_color_black = 2131034446;
  public static int hwid_auth_button_color_border = 2131034447;
  public static int hwid_auth_button_color_gray = 2131034448;
  public static int hwid_auth_button_color_red = 2131034449;
  public static int hwid_auth_button_color_text_black = 2131034450;
  public static int hwid_auth_button_color_text_white = 2131034451;
  public static int hwid_auth_button_color_white = 2131034452;
  
  public R$color() {}
}
