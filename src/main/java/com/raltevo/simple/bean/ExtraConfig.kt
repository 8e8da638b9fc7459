/*
 * Bundles an optional Button, Description and RetainPopup with discount, price, flag and text
 * values into one Parcelable. Each nullable object is preceded in the parcel by an int marker, 1
 * when it is present and 0 when it is null, and the reader checks that marker before handing off
 * to the nested type's creator. Reads and writes must keep the same field order, because the
 * parcel stores no field names.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class ExtraConfig(
    var button: Button?,
    var description: Description?,
    val discount: Int,
    var retainPopup: RetainPopup?,
    var selected: Boolean,
    var countdown: Boolean,
    var originalPrice: Int,
    var text: String?
) : Parcelable {

    /**
     * True only for a strictly positive originalPrice; a price of 0 or less counts as none.
     */
    fun isHadOriginalPrice() = originalPrice > 0

    companion object CREATOR : Parcelable.Creator<ExtraConfig> {
        override fun createFromParcel(parcel: Parcel): ExtraConfig {
            return ExtraConfig(
                if (parcel.readInt() != 0) {
                    Button.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    Description.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readInt(),
                if (parcel.readInt() != 0) {
                    RetainPopup.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ExtraConfig?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (button != null) {
            parcel.writeInt(1)
            button!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        if (description != null) {
            parcel.writeInt(1)
            description!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(discount)
        if (retainPopup != null) {
            parcel.writeInt(1)
            retainPopup!!.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(if (countdown) 1 else 0)
        parcel.writeInt(originalPrice)
        parcel.writeString(text)
    }

}
