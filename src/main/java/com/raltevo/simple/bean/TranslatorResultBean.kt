/*
 * Wraps a list of Translation entries, each with its translated text.
 */
package com.raltevo.simple.bean

data class TranslatorResultBean(
    val translations: List<Translation>,
)
