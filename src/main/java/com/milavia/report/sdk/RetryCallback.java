/*
 * Success handler for a resent stored event. It deletes the event's row first, then processes the
 * server data with the event's type.
 */
package com.milavia.report.sdk;

import java.util.Collections;

import org.json.JSONObject;

public class RetryCallback implements EventCallback<JSONObject> {
  public final AppLogReporter.AppLogEvent event;

  public RetryCallback(AppLogReporter.AppLogEvent event) {
    this.event = event;
  }

  @Override
  public final void onResult(JSONObject data) {
    // The row is deleted before the result is handled, so a result that fails to parse is not
    // retried.
    EventDatabase.getInstance(AppState.application).deleteRows("applog_event", Collections.singletonList(event.rowId));
    AppLogReporter.handleEventResult(data, event.type);
  }
}
