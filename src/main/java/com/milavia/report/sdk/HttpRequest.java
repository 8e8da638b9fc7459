package com.milavia.report.sdk;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs a JSON body (object or array) off the calling thread and hands the JSON answer, or the
 * failure (HTTP status, or -1 when there is no answer), to the callback. The system property
 * app.server.url, when set, stands in for the hosts the SDK names (e.g. a local server).
 */
public class HttpRequest {

  /** The SDK's one worker thread: its sends and batch uploads run there in turn. */
  static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

  public interface HttpCallback {
    void onSendSuccess(JSONObject result);

    void onSendFail(int errorCode);
  }

  private final String url;
  private final Object body;
  private final HttpCallback callback;

  public HttpRequest(String url, Object body, HttpCallback callback) {
    this.url = url;
    this.body = body;
    this.callback = callback;
  }

  public void execute() {
    EXECUTOR.execute(() -> send("POST"));
  }

  private static URL toServer(URL url) throws java.net.MalformedURLException {
    String server = System.getProperty("app.server.url");
    if (server == null || server.isEmpty()) {
      return url;
    }
    URL base = new URL(server);
    return new URL(base.getProtocol(), base.getHost(), base.getPort(), url.getFile());
  }

  /** Sends at once, on the calling thread; a GET sends no body. */
  protected void send(String method) {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) toServer(new URL(url)).openConnection();
      connection.setConnectTimeout(10000);
      connection.setReadTimeout(10000);
      connection.setRequestMethod(method);
      if ("POST".equals(method)) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
          out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
      }
      int code = connection.getResponseCode();
      if (code / 100 != 2) {
        callback.onSendFail(code);
        return;
      }
      ByteArrayOutputStream answer = new ByteArrayOutputStream();
      try (InputStream in = connection.getInputStream()) {
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
          answer.write(buffer, 0, n);
        }
      }
      callback.onSendSuccess(new JSONObject(answer.toString("UTF-8")));
    } catch (Exception e) {
      Logger2.log("HttpRequest", "send fail,", url, e);
      callback.onSendFail(-1);
    } finally {
      if (connection != null) {
        connection.disconnect();
      }
    }
  }
}
