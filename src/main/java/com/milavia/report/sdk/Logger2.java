package com.milavia.report.sdk;

import android.util.Log;

/**
 * Logs a line made of its parts, joined by spaces, under the tag.
 */
public final class Logger2 {

  private Logger2() {
  }

  public static void log(String tag, Object... parts) {
    StringBuilder line = new StringBuilder();
    for (Object part : parts) {
      if (line.length() > 0) {
        line.append(' ');
      }
      line.append(part);
    }
    Log.d(tag, line.toString());
  }
}
