/*
 * One-off UI events: Toast carries its text, and OpenSubPage always carries an empty message.
 */
package com.raltevo.simple.module.notificationbar

internal sealed class UiEvent(val message: String) {

    class Toast(message: String) : UiEvent(message)

    class OpenSubPage : UiEvent("")
}
