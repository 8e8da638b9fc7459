/*
 * Carries a list of PhraseItem explanations plus a description through an Android Parcel, using
 * hand-written Parcelable code.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Phrase(val phrases: List<PhraseItem>, val desc: String) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writing the count first tells createFromParcel how many items to read before it reaches
        // desc.
        out.writeInt(phrases.size)
        phrases.forEach { item ->
            item.writeToParcel(out, flags)
        }
        out.writeString(desc)
    }

    companion object CREATOR : Parcelable.Creator<Phrase> {
        override fun createFromParcel(parcel: Parcel): Phrase {
            val updateList = mutableListOf<PhraseItem>()
            val infoSize = parcel.readInt()
            // Reads must follow the write order exactly: the count, then each item's two strings,
            // then desc.
            for (i in 0 until infoSize) {
                updateList.add(PhraseItem.createFromParcel(parcel))
            }
            val desc = parcel.readString()
            // If the parcel holds a null desc, the !! throws.
            return Phrase(updateList, desc!!)
        }

        override fun newArray(size: Int): Array<Phrase?> {
            return arrayOfNulls(size)
        }
    }
}
