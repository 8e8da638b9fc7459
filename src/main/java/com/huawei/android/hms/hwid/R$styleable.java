/*
 * Lists the button attribute array and the index of each attribute within it.
 */
package com.huawei.android.hms.hwid;

public final class R$styleable
{
  /**
   * Has no initializer, so it holds the default 0, the first index in the array.
   */
  public static int HuaweiIdAuthButton_hwid_button_theme;
  public static int HuaweiIdAuthButton_hwid_color_policy = 1;
  public static int HuaweiIdAuthButton_hwid_corner_radius = 2;
  /**
   * Its three entries equal the R$attr values in this package, in theme, color policy and corner
   * radius order, matching indexes 0, 1 and 2.
   */
  public static int[] HuaweiIdAuthButton = { 2130903626, 2130903627, 2130903628 };
  
  public R$styleable() {}
}
