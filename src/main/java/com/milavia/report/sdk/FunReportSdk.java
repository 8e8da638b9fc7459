package com.milavia.report.sdk;

/**
 * The host app's entry to the report SDK.
 */
public final class FunReportSdk {

  private FunReportSdk() {
  }

  /**
   * Reports a behaviour event (the user's step, e.g. "start") to the behaviour host; it is stored
   * and uploaded at once with the others waiting.
   */
  public static void a(String event) {
    if (!AppState.enabled || AppState.application == null || AppState.config == null) {
      return;
    }
    s.b(AppState.application).a("behavior_event", event, System.currentTimeMillis(), null);
    k.b();
  }
}
