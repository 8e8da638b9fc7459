/*
 * Maps a layout name for the base module to its integer resource identifier.
 */
package com.huawei.android.hms.base;

public final class R$layout
{
  public static int activity_endisable_service = 2131427371;
  
  public R$layout() {}
}
