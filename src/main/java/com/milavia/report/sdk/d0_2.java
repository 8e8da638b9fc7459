package com.milavia.report.sdk;

import app.report.RequestSendTask;

/**
 * A batch upload request; it is sent by RequestSendTask on the SDK's worker thread.
 */
public final class d0_2 extends HttpRequest {

  public d0_2(String url, Object body, HttpCallback callback) {
    super(url, body, callback);
  }

  /** Sends with the given method (POST or GET). */
  public void a(String method) {
    send(method);
  }

  /** Sends by POST on the worker thread. */
  public void b() {
    EXECUTOR.execute(new RequestSendTask(this, 0));
  }
}
