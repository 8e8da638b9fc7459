package com.milavia.report.sdk;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * An event's JSON value as a map of its top-level fields.
 */
public final class EventParams {

  private EventParams() {
  }

  public static Map<String, Object> toMap(JSONObject value) {
    Map<String, Object> map = new HashMap<>();
    if (value == null) {
      return map;
    }
    Iterator<String> keys = value.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      map.put(key, value.opt(key));
    }
    return map;
  }
}
