package com.milavia.report.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.report.ReportSyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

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

  /**
   * The OAID is known now, and the SDK starts: the events stored until now are uploaded, and the
   * AppLog events whose sending failed go out again.
   */
  public static void onOaidUpdated() {
    k.b();
    t.b();
    AppLogReporter.retryPendingEvents();
  }

  /**
   * Uploads the stored events on the SDK's worker thread (ReportSyncTask action 2 or 4), once the
   * SDK is set up.
   */
  static void uploadStoredEvents(int action) {
    if (enabled && application != null && config != null) {
      HttpRequest.EXECUTOR.execute(new ReportSyncTask(action));
    }
  }

  /**
   * Takes the SDK's settings from the report host's answer (its data): the promotion plans, the
   * extra config, whether the user is a paid one, and an app status to show. The host app's
   * callbacks run on the main thread; an app status that the host doesn't handle is shown on the
   * SDK's own screen.
   */
  static void onSettingsLoaded(final JSONObject data) {
    final FunReportConfig current = config;
    if (data == null || current == null || current.callback == null) {
      return;
    }
    final FunReportCallback callback = current.callback;
    new Handler(Looper.getMainLooper()).post(() -> {
      JSONArray plans = data.optJSONArray("promotion_plans");
      if (plans != null) {
        List<PromotionPlan> loaded = new ArrayList<>();
        for (int i = 0; i < plans.length(); i++) {
          JSONObject item = plans.optJSONObject(i);
          if (item != null) {
            PromotionPlan plan = new PromotionPlan();
            plan.planId = item.optInt("plan_id");
            plan.type = item.optInt("type");
            loaded.add(plan);
          }
        }
        current.promotionPlans = loaded;
        for (PromotionPlan plan : loaded) {
          callback.onPromotionPlanLoaded(plan);
        }
      }
      if (data.has("extra_config")) {
        callback.onExtraConfigLoad(data.optString("extra_config"));
      }
      if (current.paidUserCheck && data.optBoolean("paid_user")) {
        callback.onPaidUserIdentified();
      }
      JSONObject appStatus = data.optJSONObject("app_status");
      if (appStatus != null && !callback.handleAppStatus(appStatus) && !AppStatusFlag.isShowing) {
        application.startActivity(new Intent(application, AppStatusActivity.class)
            .putExtra("content", appStatus.optString("content"))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
      }
    });
  }

  /**
   * Stores the event with its parameters (none when null) for the report host's batch upload
   * (/adtrack). An immediate event starts the upload at once; the others go with the next one (at
   * the SDK's start, or when the app comes to the foreground or leaves it).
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
