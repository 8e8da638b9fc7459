/*
 * Maps a layout name for the sign-in module to its integer resource identifier.
 */
package com.huawei.android.hms.hwid;

public final class R$layout
{
  public static int activity_endisable_service = 2131427371;
  
  public R$layout() {}
}
