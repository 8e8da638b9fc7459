package com.milavia.report.sdk;

import android.app.Activity;

/**
 * The SDK's app-upgrade screen; its install and close buttons are handled by the host's click
 * listeners.
 */
public class AppUpgradeActivity extends Activity {
}
