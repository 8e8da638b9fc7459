/*
 * Parcels a title, subTitle and subscript. writeToParcel writes subTitle, then subscript, then
 * title, and createFromParcel reads them back by position in that same order, so reordering either
 * side would swap the fields.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class Description(val subTitle: String, val subscript: String, val title: String) :
    Parcelable {

    companion object CREATOR : Parcelable.Creator<Description> {
        override fun createFromParcel(parcel: Parcel): Description {
            // These arguments follow the constructor order, which matches the write order; a null
            // string fails at the !!.
            return Description(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Description?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subTitle)
        parcel.writeString(subscript)
        parcel.writeString(title)
    }

}
