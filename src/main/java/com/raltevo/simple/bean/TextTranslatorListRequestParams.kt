/*
 * Holds source and target codes with a list of contents; format defaults to "text".
 */
package com.raltevo.simple.bean

data class TextTranslatorListRequestParams(
    val sourceCode: String,
    val targetCode: String,
    val content: List<String>,
    var format: String = "text"
)
