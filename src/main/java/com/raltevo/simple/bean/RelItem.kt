/*
 * Holds a pos string together with its list of RelWordItem entries, and writes both to and reads
 * both from an Android Parcel. writeToParcel lays out pos, then the item count, then each item's
 * own fields. createFromParcel must read them back in exactly that order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RelItem(
    val pos: String,
    val words: List<RelWordItem>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelItem> {
            override fun createFromParcel(parcel: Parcel): RelItem {
                val pos = parcel.readString()!!
                // The count written by writeToParcel sizes the list and sets how many times the
                // loop runs. A count of 0 gives an empty list.
                val size = parcel.readInt()
                val list = ArrayList<RelWordItem>(size)
                repeat(size) {
                    list.add(RelWordItem.CREATOR.createFromParcel(parcel))
                }
                return RelItem(pos, list)
            }

            override fun newArray(size: Int): Array<RelItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pos)
        parcel.writeInt(words.size)
        words.forEach { it.writeToParcel(parcel, flags) }
    }
}
