package com.milavia.report.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.List;

/**
 * Device checks of the report SDK: reading a stream, a system property, whether the device is
 * rooted, and whether the SDK runs in the wanted process.
 */
public final class f0_2 {

  private f0_2() {
  }

  /** The stream's text (UTF-8), or null when it can't be read. */
  public static String a(InputStream input) {
    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int n;
      while ((n = input.read(buffer)) > 0) {
        out.write(buffer, 0, n);
      }
      return out.toString("UTF-8");
    } catch (Exception e) {
      return null;
    }
  }

  /** The system property, or null when it can't be read. */
  public static String b(String key) {
    try {
      Class<?> properties = Class.forName("android.os.SystemProperties");
      Method get = properties.getMethod("get", String.class);
      String value = (String) get.invoke(null, key);
      return value == null || value.isEmpty() ? null : value;
    } catch (Exception e) {
      return null;
    }
  }

  /** Whether an su binary lies in one of the usual places. */
  public static boolean c() {
    String[] places = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/data/local/xbin/su", "/data/local/bin/su"};
    for (String place : places) {
      if (new File(place).exists()) {
        return true;
      }
    }
    return false;
  }

  /** Whether this is the named process (the app's main process when the name is null). */
  public static boolean d(Context context, String processName) {
    String wanted = processName != null ? processName : context.getPackageName();
    ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processes = manager != null ? manager.getRunningAppProcesses() : null;
    if (processes == null) {
      return true;
    }
    for (ActivityManager.RunningAppProcessInfo info : processes) {
      if (info.pid == Process.myPid()) {
        return wanted.equals(info.processName);
      }
    }
    return true;
  }
}
