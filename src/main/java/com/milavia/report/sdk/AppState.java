package com.milavia.report.sdk;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

/**
 * The report SDK's state: the host application, its config and the device's OAID, and the entry
 * that reports an event.
 */
public final class AppState {

  private static final String DEFAULT_HOST = "https://xe.xdplt.com";

  public static Application application;

  public static LifecycleCallbacks lifecycleCallbacks;

  public static FunReportConfig config;

  public static boolean enabled = true;

  public static String oaid;

  private AppState() {
  }

  /** The report host: the config's, else the SDK's own. */
  public static String getHost() {
    return config != null && !TextUtils.isEmpty(config.host) ? config.host : DEFAULT_HOST;
  }

  /** Notes when an event was last reported (key_event_time_<key>). */
  public static void recordEvent(String key) {
    preferences().edit().putLong("key_event_time_" + key, System.currentTimeMillis()).apply();
  }

  /** The OAID is known now: the events stored while it was missing go out again. */
  public static void onOaidUpdated() {
    AppLogReporter.retryPendingEvents();
  }

  /**
   * Stores the event with its parameters (none when null) for the report host's batch upload
   * (/adtrack). An immediate event starts the upload at once; the others go with the next one.
   */
  public static void reportEvent(String key, Map<String, ?> params, boolean immediate) {
    if (!enabled || application == null || config == null) {
      return;
    }
    s.b(application).a("report_event", key, System.currentTimeMillis(), params);
    if (immediate) {
      t.b();
    }
  }

  public static SharedPreferences preferences() {
    return application.getSharedPreferences("fun_report_sdk", Context.MODE_PRIVATE);
  }
}
