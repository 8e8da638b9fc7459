package com.milavia.report.sdk;

import java.util.List;

/**
 * The promotion plan the app runs under: the first of the config's plans, if any.
 */
public final class PromotionPlanManager {

  private PromotionPlanManager() {
  }

  public static PromotionPlan getCurrentPlan() {
    FunReportConfig config = AppState.config;
    List plans = config != null ? config.promotionPlans : null;
    if (plans == null || plans.isEmpty() || !(plans.get(0) instanceof PromotionPlan)) {
      return null;
    }
    return (PromotionPlan) plans.get(0);
  }
}
