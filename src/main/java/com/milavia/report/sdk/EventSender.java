/*
 * Builds a one-event JSON array and POSTs it on the SDK's worker thread. A successful send records
 * the event's time in the preferences; a failed send is only logged.
 */
package com.milavia.report.sdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Sends one event (key, time, parameters as "ext") to the host's /adtrack.
 */
public final class EventSender {

  private EventSender() {
  }

  public static void send(final String key, long ts, Map<String, ?> params) {
    JSONArray events = new JSONArray();
    try {
      JSONObject event = new JSONObject();
      event.put("key", key);
      event.put("ts", ts);
      // With null params the event carries no "ext" field.
      if (params != null) {
        event.put("ext", new JSONObject(params));
      }
      events.put(event);
    } catch (JSONException e) {
      // A value that JSON can't hold drops the whole event.
      Logger2.log("EventSender", "event not sent,", key, e);
      return;
    }
    String url = UrlBuilder.build(AppState.application, AppState.getHost() + "/adtrack");
    new HttpRequest(url, events, new HttpRequest.HttpCallback() {
      @Override
      public void onSendSuccess(JSONObject result) {
        // Stores the send time under key_event_time_<key>.
        AppState.recordEvent(key);
      }

      @Override
      public void onSendFail(int errorCode) {
        // No retry: this event is gone after the log.
        Logger2.log("EventSender", "send fail,", key, "errorCode=", errorCode);
      }
    }).execute();
  }
}
