package com.milavia.report.sdk;

/**
 * The SDK's feature switches: a switch is on unless its preference (switch_<name>) turns it off.
 */
public final class FeatureSwitch {

  private FeatureSwitch() {
  }

  public static boolean isEnabled(String name) {
    return AppState.application == null || AppState.preferences().getBoolean("switch_" + name, true);
  }
}
