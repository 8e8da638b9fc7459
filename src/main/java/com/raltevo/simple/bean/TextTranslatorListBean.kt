/*
 * Holds a list of translated texts and a list of source texts.
 */
package com.raltevo.simple.bean

data class TextTranslatorListBean(
    val targetContentList: List<String>,
    var sourceContentList: List<String>
)
