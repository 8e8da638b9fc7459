package com.milavia.report.sdk;

/**
 * Carries only a plan id; it is passed to onPromotionPlanLoaded.
 */
public class PromotionPlan {

  public int planId;

}
