/*
 * Pairs a hwd string with a tran string and writes them to a Parcel in that order. RelItem writes
 * and reads each of its entries through these methods.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RelWordItem(
    val hwd: String,
    val tran: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RelWordItem> {
            override fun createFromParcel(parcel: Parcel): RelWordItem {
                // Kotlin evaluates arguments left to right, so the first readString fills hwd and
                // the second fills tran, which matches writeToParcel. A null from either one
                // throws NullPointerException.
                return RelWordItem(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RelWordItem?> {
                return arrayOfNulls(size)
            }

        }
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(hwd)
        parcel.writeString(tran)
    }
}
