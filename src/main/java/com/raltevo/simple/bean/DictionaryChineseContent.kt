/*
 * Parcelable Chinese dictionary entry with traditional and simplified forms, pinyin and English
 * text.
 */
package com.raltevo.simple.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class DictionaryChineseContent(
    val traditionalChinese: String,
    val simplifiedChinese: String,
    val pinyin: String,
    val english: String
) : Parcelable
