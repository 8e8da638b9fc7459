package com.milavia.report.sdk;

/**
 * A plan id and its type; it is passed to onPromotionPlanLoaded.
 */
public class PromotionPlan {

  public int planId;

  public int type;

}
