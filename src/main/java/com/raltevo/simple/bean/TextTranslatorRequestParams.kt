/*
 * Single-text counterpart of the list request params; format defaults to "text".
 */
package com.raltevo.simple.bean

data class TextTranslatorRequestParams(
    val sourceCode: String,
    val targetCode: String,
    val content: String,
    var format: String = "text"
)
