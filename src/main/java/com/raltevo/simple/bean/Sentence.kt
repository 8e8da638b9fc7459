/*
 * Holds a list of SentenceItem entries and a desc string, and serializes them through an Android
 * Parcel. The entries go first as a count followed by each item's two strings, and desc comes
 * last. Reading therefore has to walk the full list before desc can be taken.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Sentence(
    val sentences: List<SentenceItem>,
    val desc: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sentence> {
            override fun createFromParcel(parcel: Parcel): Sentence {
                // Example: with two entries, the parcel holds 2, then sContent and sCn for the
                // first entry, then the same for the second, then desc.
                val size = parcel.readInt()
                val sentences = ArrayList<SentenceItem>(size)
                repeat(size) {
                    sentences.add(SentenceItem.CREATOR.createFromParcel(parcel))
                }
                // desc is read last to match the write order in writeToParcel. A null string
                // throws through !!.
                val desc = parcel.readString()!!
                return Sentence(sentences, desc)
            }

            override fun newArray(size: Int): Array<Sentence?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sentences.size)
        sentences.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(desc)
    }
}
