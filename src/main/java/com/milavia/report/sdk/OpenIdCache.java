package com.milavia.report.sdk;

/**
 * Values looked up once per process.
 */
public final class OpenIdCache {

  /** The installer package; "" once looked up without result. */
  public static String installerPackageName;

  private OpenIdCache() {
  }
}
