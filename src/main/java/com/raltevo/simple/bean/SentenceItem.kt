/*
 * Pairs an sContent string with an sCn string and writes them to a Parcel in that order. Sentence
 * reads and writes its list entries through these two methods.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SentenceItem(
    val sContent: String,
    val sCn: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SentenceItem> {
            override fun createFromParcel(parcel: Parcel): SentenceItem {
                // Arguments are evaluated left to right, so the reads fill sContent and then sCn,
                // mirroring writeToParcel. A null from either read throws NullPointerException.
                return SentenceItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SentenceItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sContent)
        parcel.writeString(sCn)
    }
}
