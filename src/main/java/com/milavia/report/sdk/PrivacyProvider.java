/*
 * Supplies the OAID, installer package name and Android ID to the SDK on request.
 */
package com.milavia.report.sdk;

public interface PrivacyProvider {

  String getOaid();

  String getInstallerPackage();

  String getAndroidId();

}
