/*
 * Reads the secure setting that lists enabled accessibility services as colon-separated component
 * names, and returns them as a list, empty when the setting is null or blank.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The accessibility services the user has turned on.
 */
public final class a_2 {

  private a_2() {
  }

  public static List<String> a(Context context) {
    List<String> services = new ArrayList<>();
    String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
    if (!TextUtils.isEmpty(enabled)) {
      // Empty pieces, as from a doubled or trailing colon, are skipped, so "a/.X::b/.Y" gives two
      // entries.
      for (String service : enabled.split(":")) {
        if (!service.isEmpty()) {
          services.add(service);
        }
      }
    }
    return services;
  }
}
