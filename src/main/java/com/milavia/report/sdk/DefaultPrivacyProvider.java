/*
 * Default PrivacyProvider that answers identifier queries for the Application held in AppState.
 * OAID and Android ID come from FunOpenIDSdk. The installer package name is looked up once and
 * cached in OpenIdCache.
 */
package com.milavia.report.sdk;

import android.content.Context;

import com.milavia.openid.sdk.FunOpenIDSdk;
import com.milavia.report.sdk.OpenIdCache;

public class DefaultPrivacyProvider implements PrivacyProvider {

  @Override
  public final String getOaid() {
    return FunOpenIDSdk.getOaid(AppState.application);
  }

  @Override
  public final String getInstallerPackage() {
    Context context = AppState.application;
    String installer = OpenIdCache.installerPackageName;
    // null means not looked up yet. A lookup that fails or returns null stores an empty string, so
    // later calls return it without asking PackageManager again.
    if (installer == null) {
      try {
        OpenIdCache.installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
      } catch (Exception ignore) {
      }
      if (OpenIdCache.installerPackageName == null) {
        OpenIdCache.installerPackageName = "";
      }
      installer = OpenIdCache.installerPackageName;
    }
    return installer;
  }

  @Override
  public final String getAndroidId() {
    return FunOpenIDSdk.getAndroidId(AppState.application);
  }

}
