package com.milavia.report.sdk;

import org.json.JSONObject;

/**
 * One stored event waiting for its batch upload: row id, key, time and parameters (or null).
 */
public final class p_2 {

  public long a;

  public String b;

  public long c;

  public JSONObject d;
}
