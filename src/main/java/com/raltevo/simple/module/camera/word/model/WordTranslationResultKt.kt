/*
 * Converts an English dictionary lookup into a WordTranslationResult flagged as coming from the
 * dictionary, using only the first translation entry and empty strings for missing values.
 */
package com.raltevo.simple.module.camera.word.model

import com.raltevo.simple.bean.DictionaryEnglishBean

/**
 * 将英文词典返回值转换为识词翻译结果
 */
fun DictionaryEnglishBean.toWordTranslationResult(): WordTranslationResult {
    val English = this
    val word = content.word.content
    // A pronunciation URL is used only when the word has a matching speech entry: a null ukspeech
    // gives an empty enPronunciation even when ukSpeechUrl is set.
    return WordTranslationResult(
        text = English.headWord,
        translation = word.trans?.firstOrNull()?.tranCn ?: "",
        fromDictionary = true,
        pos = word.trans?.firstOrNull()?.pos ?: "",
        enPhoneticSymbol = word.ukphone ?: "",
        enPronunciation = if (word.ukspeech == null) "" else English.ukSpeechUrl ?: "",
        usPhoneticSymbol = word.usphone ?: "",
        usPronunciation = if (word.usspeech == null) "" else English.usSpeechUrl ?: "",
        englishDictionaryResult = English
    )
}
