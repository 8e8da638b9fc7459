package com.milavia.report.sdk;

import org.json.JSONObject;

import java.util.List;

/**
 * Ends a behaviour upload: the sent events leave the store; on failure they stay for the next one.
 */
public final class k$a implements HttpRequest.HttpCallback {

  private final List<Long> ids;

  public k$a(List<Long> ids) {
    this.ids = ids;
  }

  @Override
  public void onSendSuccess(JSONObject result) {
    EventDatabase.getInstance(AppState.application).deleteRows("behavior_event", ids);
    k.c = false;
  }

  @Override
  public void onSendFail(int errorCode) {
    Logger2.log("BehaviorUpload", "fail, errorCode=", errorCode);
    k.c = false;
  }
}
