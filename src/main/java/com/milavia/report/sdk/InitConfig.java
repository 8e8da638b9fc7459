/*
 * Holds attribution fields parsed from a JSON object with short keys. fromJson maps each key, for
 * example cpid to campaignId and aid to adId.
 */
package com.milavia.report.sdk;

import org.json.JSONObject;

public class InitConfig {
  public String mediaAccount;
  public String channel;
  public String campaignId;
  public String adId;
  public String creativeId;
  public String promotionName;
  public String projectName;
  public String adCpName;
  public String adAName;
  public String content;
  public String jKey;
  public String jAppKey;

  /**
   * obj must not be null. A key that is absent or JSON null yields null. Checking isNull first is
   * needed because optString alone returns an empty string for an absent key and the text "null"
   * for JSON null. Any other value is turned into a string, so a number 123 under cid becomes
   * "123".
   */
  public static InitConfig fromJson(JSONObject obj) {
    InitConfig initConfig = new InitConfig();
    initConfig.mediaAccount = obj.isNull("ma") ? null : obj.optString("ma");
    initConfig.channel = obj.isNull("channel") ? null : obj.optString("channel");
    initConfig.campaignId = obj.isNull("cpid") ? null : obj.optString("cpid");
    initConfig.adId = obj.isNull("aid") ? null : obj.optString("aid");
    initConfig.creativeId = obj.isNull("cid") ? null : obj.optString("cid");
    initConfig.promotionName = obj.isNull("promotion_name") ? null : obj.optString("promotion_name");
    initConfig.projectName = obj.isNull("project_name") ? null : obj.optString("project_name");
    initConfig.adCpName = obj.isNull("ad_cpname") ? null : obj.optString("ad_cpname");
    initConfig.adAName = obj.isNull("ad_aname") ? null : obj.optString("ad_aname");
    initConfig.content = obj.isNull("content") ? null : obj.optString("content");
    initConfig.jKey = obj.isNull("jkey") ? null : obj.optString("jkey");
    initConfig.jAppKey = obj.isNull("jappkey") ? null : obj.optString("jappkey");
    return initConfig;
  }
}
