/*
 * Hooks the host app implements to receive promotion plans, extra config, paid-user detection and
 * app-status JSON.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

public interface FunReportCallback {

  void onPromotionPlanLoaded(PromotionPlan promotionPlan);

  void onExtraConfigLoad(String extraConfig);

  void onPaidUserIdentified();

  boolean handleAppStatus(JSONObject appStatus);

}
