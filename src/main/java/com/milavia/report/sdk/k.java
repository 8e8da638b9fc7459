package com.milavia.report.sdk;

import app.report.ReportSyncTask;

/**
 * Upload of the behaviour events (table behavior_event) to the behaviour host.
 */
public final class k {

  /** Whether an upload is under way. */
  public static boolean c;

  private k() {
  }

  /** Runs an upload on the SDK's worker thread. */
  public static void b() {
    HttpRequest.EXECUTOR.execute(new ReportSyncTask(1));
  }
}
