package com.milavia.report.sdk;

/**
 * Reads a system property for the emulator check.
 */
public final class o_2 {

  private o_2() {
  }

  /** The property's value, or null when it can't be read. */
  public static String a(String key) {
    return f0_2.b(key);
  }
}
