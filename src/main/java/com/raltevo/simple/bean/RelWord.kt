/*
 * Holds a list of RelItem groups and a desc string, and moves them through an Android Parcel. The
 * list goes first as a count followed by each RelItem's nested fields. desc is written last, so a
 * reader must consume every nested item before it can reach desc.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RelWord(
    val rels: List<RelItem>,
    val desc: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelWord> {
            override fun createFromParcel(parcel: Parcel): RelWord {
                // Example: two RelItem groups are written as 2, then group one's pos, count and
                // words, then group two's, and finally desc.
                val size = parcel.readInt()
                val rels = ArrayList<RelItem>(size)
                repeat(size) {
                    rels.add(RelItem.CREATOR.createFromParcel(parcel))
                }
                // desc is read after the loop to mirror writeToParcel. A null string here throws
                // through !!.
                val desc = parcel.readString()!!
                return RelWord(rels, desc)
            }

            override fun newArray(size: Int): Array<RelWord?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rels.size)
        rels.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(desc)
    }
}
