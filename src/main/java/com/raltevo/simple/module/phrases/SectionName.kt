/*
 * Holds a section's emoji and name and makes them Parcelable: writeToParcel writes emoji then
 * name, and CREATOR reads them back in that same order.
 */
package com.raltevo.simple.module.phrases

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class SectionName(
    val emoji: String,
    val name: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionName> = object : Parcelable.Creator<SectionName> {
            override fun createFromParcel(parcel: Parcel): SectionName {
                // Reads must follow the write order, and a null string here throws.
                return SectionName(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<SectionName?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(emoji)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }
}
