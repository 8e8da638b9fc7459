/*
 * Empty interface; implementing it requires no methods.
 */
package com.milavia.report.sdk;

public interface OnAppVisibleListener {

}
