package com.base.subscribe.spannable

import android.text.SpannableString
import android.text.SpannableStringBuilder

/**
 * Replaces the matches of regex, from startIndex on, with the CharSequence that replacement gives
 * for each; spans of the replacements are kept. With onlyFirst only the first match is replaced.
 */
fun CharSequence.replaceSpan(
    regex: Regex,
    onlyFirst: Boolean = false,
    startIndex: Int = 0,
    replacement: (MatchResult) -> CharSequence
): CharSequence {
    val builder = SpannableStringBuilder(this)
    var offset = 0
    for (match in regex.findAll(this, startIndex)) {
        val value = replacement(match)
        builder.replace(match.range.first + offset, match.range.last + 1 + offset, value)
        offset += value.length - (match.range.last + 1 - match.range.first)
        if (onlyFirst) break
    }
    return builder
}

/**
 * Sets what over the whole text and returns the same SpannableString.
 */
fun SpannableString.setSpan(what: Any, flags: Int): SpannableString {
    setSpan(what, 0, length, flags)
    return this
}
