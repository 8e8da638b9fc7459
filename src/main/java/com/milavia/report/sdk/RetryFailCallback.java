/*
 * Failure handler for resent events that only logs the payload, leaving the stored row for a later
 * retry.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

public class RetryFailCallback implements EventCallback<JSONObject> {
  @Override
  public final void onResult(JSONObject payload) {
    Logger2.log("AppLogReporter", "retry fail,", payload);
  }
}
