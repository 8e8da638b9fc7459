/*
 * Parcelable English dictionary entry. Its getters reach through content.word.content for
 * phonetics, speech links, sentences, related words, synonyms and translations.
 */
package com.raltevo.simple.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 有道发音链接前缀 */
private const val YD_SPEECH_URL = "https://dict.youdao.com/dictvoice?audio="

@Keep
@Parcelize
data class DictionaryEnglishBean(
    val wordRank: Int,        // 排名系数
    val headWord: String,     // 源单词
    val content: Content,     // 翻译Content内容
    val bookId: String
) : Parcelable {
    val ukPhone: String?
        get() = content.word.content.ukphone

    val usPhone: String?
        get() = content.word.content.usphone

    /** 英音发音链接 */
    val ukSpeechUrl: String
        get() = YD_SPEECH_URL + content.word.content.ukspeech

    /** 美音发音链接 */
    val usSpeechUrl: String
        get() = YD_SPEECH_URL + content.word.content.usspeech

    /**
     * A limit of 0 or less, or one at least the list size, returns the whole list. Otherwise it
     * returns the first limit items, so a limit of 2 on 5 sentences gives items 0 and 1.
     */
    fun getSentences(limit: Int = 0): List<SentenceItem> {
        // A missing sentence block yields an empty list instead of null.
        val sentenceContents =
            content.word.content.sentence?.sentences ?: emptyList()

        return if (limit <= 0 || limit >= sentenceContents.size) {
            sentenceContents
        } else {
            sentenceContents.subList(0, limit)
        }
    }

    val relWord: List<RelItem>?
        get() = content.word.content.relWord?.rels

    val synos: List<SynoItem>?
        get() = content.word.content.syno?.synos

    /** 解释集合 */
    val trans: List<Trans>?
        get() = content.word.content.trans

}
