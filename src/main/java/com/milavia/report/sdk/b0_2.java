package com.milavia.report.sdk;

import android.content.Context;

/**
 * The hashed device ids sent with the behaviour events, made once (a from the Android id, b from
 * the OAID), and the report URL with the app's identity.
 */
public final class b0_2 {

  public static String a;

  public static String b;

  private b0_2() {
  }

  public static String a(Context context, String url) {
    return UrlBuilder.build(context, url);
  }
}
