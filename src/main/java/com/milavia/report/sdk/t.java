package com.milavia.report.sdk;

import app.report.ReportSyncTask;

/**
 * Upload of the reported events (table report_event) to the report host's /adtrack.
 */
public final class t {

  /** Whether an upload is under way. */
  public static boolean c;

  private t() {
  }

  /** Runs an upload on the SDK's worker thread. */
  public static void b() {
    HttpRequest.EXECUTOR.execute(new ReportSyncTask(3));
  }
}
