/*
 * Maps a view id name for the base module to its integer resource identifier.
 */
package com.huawei.android.hms.base;

public final class R$id
{
  public static int enable_service_text = 2131231138;
  
  public R$id() {}
}
