/*
 * Maps a style name for the base module to its integer resource identifier.
 */
package com.huawei.android.hms.base;

public final class R$style
{
  public static int Base_Translucent = 2131820821;
  
  public R$style() {}
}
