/*
 * Lists the search kinds; hasContent handles only ENGLISH separately from the other two.
 */
package com.raltevo.simple.module.dictionary

enum class DictionarySearchType {
    ENGLISH,
    CHINESE_SIMPLE,
    CHINESE_TRADITIONAL
}
