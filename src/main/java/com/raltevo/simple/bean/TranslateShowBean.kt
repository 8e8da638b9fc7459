/*
 * Carries paired source and target string lists with their two language codes across components as
 * a Parcelable.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class TranslateShowBean(
    val source: List<String>,
    val target: List<String>,
    val sourceCode: String,
    val targetCode: String
) : Parcelable {
    /**
     * The read order must match writeToParcel: source list, target list, source code, then target
     * code; a null in any of them makes the !! check throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(source)
        parcel.writeStringList(target)
        parcel.writeString(sourceCode)
        parcel.writeString(targetCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TranslateShowBean> {
        override fun createFromParcel(parcel: Parcel): TranslateShowBean {
            return TranslateShowBean(parcel)
        }

        override fun newArray(size: Int): Array<TranslateShowBean?> {
            return arrayOfNulls(size)
        }
    }
}
