/*
 * Sends AppLog events to the server's /jevent endpoint and handles the reply. retryPendingEvents
 * reads up to five rows from applog_event and posts each event's key and value through handleEvent
 * and HttpRequest. SendCallback passes the data of a ret 200 reply to RetryCallback, which deletes
 * the row and calls handleEventResult. handleEventResult forwards successes to AppLog.onEventV3
 * when the feature switch allows, then sends the value fields plus a jevent marker through
 * EventSender and records the key in AppState.
 */
package com.milavia.report.sdk;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppLogReporter {

  /**
   * Expects result shaped as {status, data:{key, value}}. A missing or wrongly typed field throws
   * JSONException, which is logged, and the whole result is dropped with nothing sent.
   */
  public static void handleEventResult(JSONObject result, Integer eventType) {
    try {
      int status = result.getInt("status");
      JSONObject data = result.getJSONObject("data");
      String key = data.getString("key");
      JSONObject value = data.getJSONObject("value");
      Map<String, ?> resultEventMap;
      String event;
      // Only status 1 counts as success. Any other value, such as 0 or 2, takes the fail path, and
      // both paths build the event map from value.
      if (status == 1) {
        Logger2.log("AppLogReporter", "handleEvent success, status=1, call AppLog.onEventV3. eventKey=", key, "resultValue=", value, "eventType=", eventType);
        if (FeatureSwitch.isEnabled("AppLogReporter.parseResult#onEventV3")) {
          AppLog.onEventV3(key, value, eventType);
        }
        resultEventMap = EventParams.toMap(value);
        event = "success";
      } else {
        Logger2.log("AppLogReporter", "handleEvent success, status=0, ignore");
        resultEventMap = EventParams.toMap(value);
        event = "fail";
      }
      // A new HashMap receives the jevent marker, so the map returned by toMap is left as it was.
      HashMap<String, Object> eventMap = new HashMap<>(resultEventMap);
      eventMap.put("jevent", event);
      boolean enabled = AppState.enabled;
      // An empty key skips sending and recording, though onEventV3 may already have been called
      // with it.
      if (!TextUtils.isEmpty(key)) {
        EventSender.send(key, System.currentTimeMillis(), eventMap);
        AppState.recordEvent(key);
      }
    } catch (JSONException e2) {
      Logger2.log("AppLogReporter", "handleEvent success, parse result fail, ignore");
    }
  }

  /**
   * Resends stored events, at most five per call. A row whose extra JSON lacks key or value is
   * skipped and removed from the table. Any failure while querying leaves the list empty, so nothing
   * is retried.
   */
  public static void retryPendingEvents() {
    EventDatabase eventDatabase = EventDatabase.getInstance(AppState.application);
    List<AppLogEvent> events = new ArrayList<>();
    SQLiteDatabase database = eventDatabase.getDatabase();
    if (database != null) {
      // at most 5 stored events per retry
      try (Cursor cursor = database.query("applog_event", null, null, null, null, null, null, "5")) {
        if (cursor != null && cursor.moveToFirst()) {
          do {
            long rowId = cursor.getLong(cursor.getColumnIndex("_id"));
            String extra = cursor.getString(cursor.getColumnIndex("event_extra_events"));
            AppLogEvent pending = new AppLogEvent();
            // rowId is set to the real id only after key and value parse, so every event added to
            // the list carries its row id.
            pending.rowId = -1L;
            try {
              JSONObject object = new JSONObject(extra);
              pending.key = object.getString("key");
              pending.value = object.getJSONObject("value");
              // type falls back to 1 when the field is absent or not numeric.
              pending.type = object.optInt("type", 1);
              pending.rowId = rowId;
              events.add(pending);
            } catch (JSONException ignore) {
              database.delete("applog_event", "_id=?", new String[] {String.valueOf(rowId)});
            }
          } while (cursor.moveToNext());
        }
      } catch (Exception ignore) {
      }
    }
    if (events.isEmpty()) {
      Logger2.log("AppLogReporter", "retry handle AppLog events, no events");
      return;
    }
    // Each event gets its own RetryCallback, so a success deletes only its own row.
    // RetryFailCallback only logs, so a failed event's row stays for a later retry.
    for (AppLogEvent event : events) {
      Logger2.log("AppLogReporter", "retry send AppLog event,", event);
      handleEvent(event, new RetryCallback(event), new RetryFailCallback());
    }
  }

  /**
   * Posts {key, value} as JSON to host + /jevent. The type is not in the body; SendCallback keeps
   * it for the success path and for the failure payload.
   */
  private static void handleEvent(AppLogEvent event, RetryCallback outerCallback, RetryFailCallback failCallback) {
    JSONObject payload = new JSONObject();
    try {
      payload.put("key", event.key);
      payload.put("value", event.value);
    } catch (JSONException e2) {
    }
    String url = UrlBuilder.build(AppState.application, AppState.getHost() + "/jevent");
    new HttpRequest(url, payload, new SendCallback(outerCallback, payload, event.type, failCallback)).execute();
  }

  /**
   * A pending event read from a table row. rowId names the applog_event row to delete once the
   * server accepts the event.
   */
  public static class AppLogEvent {

    public long rowId;

    public String key; // not null

    public JSONObject value; // not null

    /**
     * Event type passed to onEventV3. It is 1 when the stored JSON has none.
     */
    public int type;

    @Override
    public final String toString() {
      return "AppLogEvent{" +
              "rowId=" + rowId +
              ", key='" + key + '\'' +
              ", value=" + value +
              ", type=" + type +
              '}';
    }
  }
}
