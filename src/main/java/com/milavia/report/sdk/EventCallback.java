package com.milavia.report.sdk;

/**
 * Receives the result of a report step.
 */
public interface EventCallback<T> {
  void onResult(T data);
}
