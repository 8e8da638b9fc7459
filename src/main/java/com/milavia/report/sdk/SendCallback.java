/*
 * HTTP callback for /jevent posts. A reply with ret 200 passes its data object to the success
 * callback. A send failure adds the event type to the request payload and passes that payload to
 * the failure callback.
 */
package com.milavia.report.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SendCallback implements HttpRequest.HttpCallback {

  public final EventCallback<JSONObject> retryCallback;

  public final JSONObject payload;

  public final Integer eventType;

  public final EventCallback<JSONObject> failCallback;

  public SendCallback(RetryCallback retryCallback, JSONObject payload, Integer eventType, RetryFailCallback failCallback) {
    this.retryCallback = retryCallback;
    this.payload = payload;
    this.eventType = eventType;
    this.failCallback = failCallback;
  }

  @Override
  public final void onSendSuccess(JSONObject result) {
    try {
      // A reply whose ret is not 200 is dropped silently. A missing ret or data, or an exception
      // thrown by the success callback, is caught and logged.
      if (result.getInt("ret") == 200) {
        retryCallback.onResult(result.getJSONObject("data"));
      }
    } catch (Exception ignore) {
      Logger2.log("AppLogReporter", "sendEvent success, but parse result fail");
    }
  }

  @Override
  public final void onSendFail(int errorCode) {
    Logger2.log("AppLogReporter", "sendEvent fail, errorCode=", errorCode);
    try {
      // A null eventType falls back to 1, the same default used for stored events.
      payload.put("type", eventType != null ? eventType : 1);
    } catch (JSONException ignore) {
    }
    failCallback.onResult(payload);
  }
}
