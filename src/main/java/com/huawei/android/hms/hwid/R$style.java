/*
 * Maps a style name for the sign-in module to its integer resource identifier.
 */
package com.huawei.android.hms.hwid;

public final class R$style
{
  public static int Base_Translucent = 2131820821;
  
  public R$style() {}
}
