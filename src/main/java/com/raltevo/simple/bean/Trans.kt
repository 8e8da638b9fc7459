/*
 * Holds one translation entry of five strings and lets Android pass it between components as a
 * Parcelable, writing and reading the fields in the same fixed order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Trans(
    val tranCn: String,
    val descOther: String?,
    val pos: String,
    val descCn: String,
    val tranOther: String?,
) : Parcelable {
    /**
     * Reads tranCn, descOther, pos, descCn and tranOther in the order writeToParcel wrote them; a
     * null in tranCn, pos or descCn makes the !! check throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tranCn)
        parcel.writeString(descOther)
        parcel.writeString(pos)
        parcel.writeString(descCn)
        parcel.writeString(tranOther)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Trans> {
        override fun createFromParcel(parcel: Parcel): Trans {
            return Trans(parcel)
        }

        override fun newArray(size: Int): Array<Trans?> {
            return arrayOfNulls(size)
        }
    }
}
