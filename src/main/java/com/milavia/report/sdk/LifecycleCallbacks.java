package com.milavia.report.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's living activities, so that leaving the app can close them all, and uploads the
 * stored events when the app comes to the foreground or leaves it.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

  private final List<Activity> activities = new ArrayList<>();

  private int startedActivities;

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
    // the app comes to the foreground: the events stored meanwhile are uploaded
    if (startedActivities++ == 0) {
      AppState.uploadStoredEvents(2);
    }
  }

  @Override
  public void onActivityResumed(Activity activity) {
  }

  @Override
  public void onActivityPaused(Activity activity) {
  }

  @Override
  public void onActivityStopped(Activity activity) {
    // the app leaves the foreground: so do the events stored meanwhile
    if (startedActivities > 0 && --startedActivities == 0) {
      AppState.uploadStoredEvents(4);
    }
  }

  @Override
  public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
  }

  @Override
  public void onActivityDestroyed(Activity activity) {
    activities.remove(activity);
  }
}
