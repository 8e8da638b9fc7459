/*
 * Carries source and target fields with a list of texts; format defaults to "text".
 */
package com.raltevo.simple.bean

data class TextTranslatorListRequestBody(
    val source: String,
    val target: String,
    val q: List<String>,
    var format: String = "text"
)
