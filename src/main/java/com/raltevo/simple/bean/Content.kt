/*
 * Parcelable wrapper around one WordBean, kept from shrinking by @Keep.
 */
package com.raltevo.simple.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Content(
    val word: WordBean
) : Parcelable
