package com.milavia.report.sdk;

import org.json.JSONObject;

import java.util.List;

/**
 * Ends a report upload: the sent events leave the store, and the answer's settings are taken; on
 * failure the events stay for the next one.
 */
public final class t$a implements HttpRequest.HttpCallback {

  private final List<Long> ids;

  public t$a(List<Long> ids) {
    this.ids = ids;
  }

  @Override
  public void onSendSuccess(JSONObject result) {
    EventDatabase.getInstance(AppState.application).deleteRows("report_event", ids);
    t.c = false;
    AppState.onSettingsLoaded(result.optJSONObject("data"));
  }

  @Override
  public void onSendFail(int errorCode) {
    Logger2.log("ReportUpload", "fail, errorCode=", errorCode);
    t.c = false;
  }
}
