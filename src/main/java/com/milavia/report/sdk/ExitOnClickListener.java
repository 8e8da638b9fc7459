/*
 * Click handler that tells the lifecycle callbacks the app is exiting, clears the status flag and
 * terminates the process.
 */
package com.milavia.report.sdk;

import android.view.View;

public class ExitOnClickListener implements View.OnClickListener {

  @Override
  public final void onClick(View v) {
    LifecycleCallbacks callbacks = AppState.lifecycleCallbacks;
    if (callbacks != null) {
      callbacks.onAppExit();
    }
    AppStatusFlag.isShowing = false;
    System.exit(0);
  }
}
