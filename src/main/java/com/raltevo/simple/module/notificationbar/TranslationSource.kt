/*
 * Identifies what produced a result: the text API, the English dictionary or the Chinese
 * dictionary.
 */
package com.raltevo.simple.module.notificationbar

internal enum class TranslationSource {
    TEXT_API,           // 文本API
    ENGLISH_DICTIONARY, // 英文字典
    CHINESE_DICTIONARY, // 中文字典
}
