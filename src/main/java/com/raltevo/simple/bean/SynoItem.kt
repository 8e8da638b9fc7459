/*
 * Holds pos, tran and a list of Hwd entries, and moves them through an Android Parcel. The two
 * strings come first, then a count, then each Hwd written by its own writeToParcel. Reading
 * follows that same sequence.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class SynoItem(
    val pos: String,
    val tran: String,
    val hwds: List<Hwd>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SynoItem> {
            override fun createFromParcel(parcel: Parcel): SynoItem {
                val pos = parcel.readString()!!
                val tran = parcel.readString()!!
                // The count read here must match the number written, or later reads in the
                // enclosing Syno parcel fall out of step.
                val size = parcel.readInt()
                val hwds = ArrayList<Hwd>(size)
                repeat(size) {
                    // Hwd.CREATOR has to consume exactly the bytes that Hwd.writeToParcel
                    // produced, so the next entry starts at the right position.
                    hwds.add(Hwd.CREATOR.createFromParcel(parcel))
                }
                return SynoItem(pos, tran, hwds)
            }

            override fun newArray(size: Int): Array<SynoItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pos)
        parcel.writeString(tran)
        parcel.writeInt(hwds.size)
        hwds.forEach { it.writeToParcel(parcel, flags) }
    }
}
