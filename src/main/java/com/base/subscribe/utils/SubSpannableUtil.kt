/*
 * Turns text wrapped in marker pairs into struck-through spans with the markers removed. For
 * example, with marker "~", the string "a~b~c" gives "abc" with only "b" struck.
 */
package com.base.subscribe.utils

import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import androidx.annotation.Keep

import app.sub.SubLogger

import com.base.subscribe.spannable.replaceSpan
import com.base.subscribe.spannable.setSpan

@Keep
object SubSpannableUtil {

    private const val TAG = "SubSpannableUtil"

    fun addDeleteLine(sourceString: String, marker: String): CharSequence {
        // The marker goes into the regex unescaped, so characters such as "*" or "$" act as regex
        // syntax. The lazy group pairs each marker with the nearest following one.
        return sourceString.replaceSpan("$marker(.*?)$marker".toRegex(), false, 0) { matchResult ->
            SubLogger.debug(TAG, "addDeleteLine() matchResult  = ${matchResult.value}")
            val text = matchResult.value.replace(marker, "")
            SpannableString(text).setSpan(StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
