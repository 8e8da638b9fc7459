/*
 * Plain holder of report SDK settings: server host, app identity, channels, promotion plans,
 * privacy provider, feature flags and the host callback.
 */
package com.milavia.report.sdk;

import java.util.List;

public class FunReportConfig {

  public String host;

  public String appId;

  public String appName;

  public String versionName;

  public String channel;

  public String installChannel;

  public List promotionPlans;

  public PrivacyProvider privacyProvider;

  public boolean enabled;
  public boolean paidUserCheck;
  public boolean autoTrack;
  public boolean debugEnabled;

  public FunReportCallback callback;

  /**
   * Builder holds only a subset of the config fields, as public values.
   */
  public static class Builder {
    public String appId;
    public FunReportCallback callback;
    public boolean autoTrack;
    public boolean paidUserCheck;
    public PrivacyProvider privacyProvider;
  }

}
