package com.raltevo.simple.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 选项实体类
 *
 * @property choiceIndex Int
 * @property choice String
 */
@Keep
@Parcelize
data class Choice(
    val choiceIndex: Int,
    val choice: String
) : Parcelable
