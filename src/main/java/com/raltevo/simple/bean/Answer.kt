package com.raltevo.simple.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 答案实体类
 *
 * @property explain String
 * @property rightIndex Int
 */
@Keep
@Parcelize
data class Answer(
    val explain: String,
    val rightIndex: Int
) : Parcelable
