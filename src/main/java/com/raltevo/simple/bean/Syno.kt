/*
 * Holds a list of SynoItem entries and a desc string, and serializes them through an Android
 * Parcel. Each SynoItem writes its own nested Hwd list, so the parcel holds the count, then deeply
 * nested items, then desc. Every nested read must consume exactly what was written.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Syno(
    val synos: List<SynoItem>,
    val desc: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Syno> {
            override fun createFromParcel(parcel: Parcel): Syno {
                // Example: one SynoItem with three Hwd entries writes 1, then pos, tran, 3 and the
                // three Hwd records, followed by desc.
                val size = parcel.readInt()
                val synos = ArrayList<SynoItem>(size)
                repeat(size) {
                    synos.add(SynoItem.CREATOR.createFromParcel(parcel))
                }
                // desc is read after all nested items because writeToParcel writes it last.
                val desc = parcel.readString()!!
                return Syno(synos, desc)
            }

            override fun newArray(size: Int): Array<Syno?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(synos.size)
        synos.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(desc)
    }
}
