/*
 * Response wrapper around one English dictionary entry, which may be null.
 */
package com.raltevo.simple.bean

import androidx.annotation.Keep

@Keep
data class DictionaryEnglishResponseContent(
    val content: DictionaryEnglishBean?
)
