package com.milavia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's living activities, so that leaving the app can close them all.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  private final List<Activity> activities = new ArrayList<>();

  /** Closes every activity of the app. */
  public void onAppExit() {
    for (Activity activity : new ArrayList<>(activities)) {
      activity.finish();
    }
    activities.clear();
  }

  @Override
  public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    activities.add(activity);
  }

  @Override
  public void onActivityStarted(Activity activity) {
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
  }
}
