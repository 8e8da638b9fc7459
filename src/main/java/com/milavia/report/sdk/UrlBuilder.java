/*
 * Rebuilds a report URL with query parameters appended to those it already has: the package name
 * as app, the fixed platform value a, and the config's appId as tk.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.net.Uri;

/**
 * Adds the app's identity (package, platform, token) to a report URL.
 */
public final class UrlBuilder {

  private UrlBuilder() {
  }

  public static String build(Context context, String url) {
    Uri.Builder builder = Uri.parse(url).buildUpon()
        .appendQueryParameter("app", context.getPackageName())
        .appendQueryParameter("plat", "a");
    FunReportConfig config = AppState.config;
    // Before AppState.config is loaded, or when it has no appId, the URL goes out without tk.
    if (config != null && config.appId != null) {
      builder.appendQueryParameter("tk", config.appId);
    }
    return builder.build().toString();
  }
}
