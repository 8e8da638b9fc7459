/*
 * Kinds of pronunciation notation: English phonetic symbols or Chinese pinyin.
 */
package com.raltevo.simple.module.notificationbar

internal enum class PronunciationType {
    ENGLISH_SYMBOL, // 美式/英式音标
    CHINESE_PINYIN, // 汉语拼音
}
