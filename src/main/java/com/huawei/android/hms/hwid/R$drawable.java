/*
 * Maps drawable names for the sign-in module's auth button backgrounds and round variants to
 * integer resource identifiers.
 */
package com.huawei.android.hms.hwid;

public final class R$drawable
{
  public static int hwid_auth_button_background = 2131165451;
  public static int hwid_auth_button_normal = 2131165452;
  public static int hwid_auth_button_round_black = 2131165453;
  public static int hwid_auth_button_round_normal = 2131165454;
  public static int hwid_auth_button_round_white = 2131165455;
  public static int hwid_auth_button_white = 2131165456;
  
  public R$drawable() {}
}
