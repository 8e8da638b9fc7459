/*
 * Parcelable holder for one string, which is the only value it writes to the parcel and reads
 * back.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Hwd(val w: String) : Parcelable {
    override fun toString(): String {
        return "Hwd(w=$w)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(w)
    }

    companion object CREATOR : Parcelable.Creator<Hwd> {
        override fun createFromParcel(parcel: Parcel): Hwd {
            // !! throws NullPointerException if the parcel holds a null string at this position.
            return Hwd(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Hwd?> {
            return arrayOfNulls(size)
        }
    }
}
