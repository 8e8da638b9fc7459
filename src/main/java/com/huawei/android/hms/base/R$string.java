/*
 * Maps string resource names for the base module, covering dialog titles, messages, hints and a
 * confirm label, to integer resource identifiers.
 */
package com.huawei.android.hms.base;

public final class R$string
{
  public static int hms_apk_not_installed_hints = 2131755411;
  public static int hms_bindfaildlg_message = 2131755412;
  public static int hms_bindfaildlg_title = 2131755413;
  public static int hms_confirm = 2131755414;
  public static int hms_is_spoof = 2131755415;
  public static int hms_spoof_hints = 2131755416;
  
  public R$string() {}
}
