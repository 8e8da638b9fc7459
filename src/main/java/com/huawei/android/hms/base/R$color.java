/*
 * Maps color resource names for the base module to their integer resource identifiers.
 */
package com.huawei.android.hms.base;

public final class R$color
{
  public static int emui_color_gray_1 = 2131034437;
  public static int emui_color_gray_10 = 2131034438;
  public static int emui_color_gray_7 = 2131034439;
  
  public R$color() {}
}
