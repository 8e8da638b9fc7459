/*
 * Carries a button's text and script across a Parcel, writing and reading the two strings in one
 * fixed order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class Button(
    val text: String,
    val script: String
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Button> {
        override fun createFromParcel(parcel: Parcel): Button {
            // Reads text and then script, matching writeToParcel; the !! throws if either string
            // comes back null.
            return Button(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Button?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        parcel.writeString(script)
    }

}
