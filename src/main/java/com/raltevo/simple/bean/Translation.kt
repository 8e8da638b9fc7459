/*
 * Holds one translated text string within a TranslatorResultBean.
 */
package com.raltevo.simple.bean

data class Translation(
    val translatedText: String,
)
