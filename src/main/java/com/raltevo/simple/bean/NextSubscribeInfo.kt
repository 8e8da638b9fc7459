/*
 * Carries a body text, a duration with its unit string and a totalFee through a Parcel. The write
 * side and the read side both follow constructor order, alternating strings and ints.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * desc : 预览续费信息
 */
data class NextSubscribeInfo(
    val body: String,
    val duration: Int,
    val durationUnit: String,
    val totalFee: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<NextSubscribeInfo> {
        override fun createFromParcel(parcel: Parcel): NextSubscribeInfo {
            // Reads string, int, string, int exactly as writeToParcel writes them; a null body or
            // durationUnit throws at the !!.
            return NextSubscribeInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<NextSubscribeInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(body)
        parcel.writeInt(duration)
        parcel.writeString(durationUnit)
        parcel.writeInt(totalFee)
    }

}
