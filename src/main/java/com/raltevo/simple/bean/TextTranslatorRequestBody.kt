/*
 * Single-text counterpart of the list request body; format defaults to "text".
 */
package com.raltevo.simple.bean

data class TextTranslatorRequestBody(
    val source: String,
    val target: String,
    val q: String,
    var format: String = "text"
)
