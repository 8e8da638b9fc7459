/*
 * Puts text on the system clipboard as a plain-text clip labelled "text"; copyToClipboard and copy
 * are the same call.
 */
package com.raltevo.simple.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtils {
    @JvmStatic
    fun copyText(context: Context, text: String?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // A null text becomes an empty clip, which still replaces the current clipboard content.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    @JvmStatic
    fun copyToClipboard(context: Context, text: String?) = copyText(context, text)

    @JvmStatic
    fun copy(context: Context, text: String?) = copyText(context, text)
}
