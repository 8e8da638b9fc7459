/*
 * Scans the device's network interfaces and answers true at the first one that is up and whose
 * name starts with tun or ppp.
 */
package com.milavia.report.sdk;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Whether a VPN interface (tun or ppp) is up.
 */
public final class j0_2 {

  private j0_2() {
  }

  public static boolean a() {
    // Any failure while listing or querying the interfaces ends the scan with false.
    try {
      for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
        String name = networkInterface.getName();
        if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp"))) {
          return true;
        }
      }
    } catch (Exception ignore) {
    }
    return false;
  }
}
