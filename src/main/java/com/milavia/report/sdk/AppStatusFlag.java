package com.milavia.report.sdk;

/**
 * Whether the app-status screen is up.
 */
public final class AppStatusFlag {

  public static boolean isShowing;

  private AppStatusFlag() {
  }
}
