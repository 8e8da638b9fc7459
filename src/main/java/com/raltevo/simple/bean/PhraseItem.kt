/*
 * A phrase and its explanation, parcelled as two strings in field order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 翻译的短语解释
 */
@Keep
data class PhraseItem(val pContent: String, val pCn: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(pContent)
        out.writeString(pCn)
    }

    companion object CREATOR : Parcelable.Creator<PhraseItem> {
        override fun createFromParcel(parcel: Parcel): PhraseItem {
            // Kotlin evaluates arguments left to right, so pContent is read first, which matches
            // the order writeToParcel uses. A null string throws at the !!.
            return PhraseItem(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PhraseItem?> {
            return arrayOfNulls(size)
        }
    }
}
