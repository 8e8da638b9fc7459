package com.milavia.report.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's channel and the kind of network the device is on.
 */
public final class i0_2 {

  private i0_2() {
  }

  /** The channel of the app's build (meta-data app.build.channel), "" when it has none. */
  public static String a(Context context) {
    try {
      ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      Object channel = info.metaData != null ? info.metaData.get("app.build.channel") : null;
      return channel != null ? String.valueOf(channel) : "";
    } catch (PackageManager.NameNotFoundException e) {
      return "";
    }
  }

  /** The network type (ConnectivityManager.TYPE_*), or -1 without a network. */
  @SuppressWarnings("deprecation")
  public static int c(Context context) {
    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
    return network != null && network.isConnected() ? network.getType() : -1;
  }
}
