package com.milavia.report.sdk;

/**
 * The outcome of one emulator check: 0 unreadable, 1 matched, 2 read without a match.
 */
public final class m_2 {

  public final int a;

  public m_2(int a) {
    this.a = a;
  }
}
