/*
 * Holds five strings and two ints as a value and moves it between Android components through a
 * Parcel. writeToParcel writes the fields in constructor order, and Creator.createFromParcel reads
 * them back in that same order. Reordering, adding or removing a field therefore means editing
 * both together. equals, hashCode and toString each use all seven fields.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class RetainPopup(
    val button: String,
    val buttonScript: String,
    val originalPrise: Int,
    val discountedPrise: Int,
    val originalUnit: String,
    val discountedUnit: String,
    val countdownText: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns true for the same reference; otherwise it compares fields in declaration order and
     * returns false at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is RetainPopup) {
                return false
            } else if (this.button != other.button) {
                return false
            } else if (this.buttonScript != other.buttonScript) {
                return false
            } else if (this.originalPrise != other.originalPrise) {
                return false
            } else if (this.discountedPrise != other.discountedPrise) {
                return false
            } else if (this.originalUnit != other.originalUnit) {
                return false
            } else if (this.discountedUnit != other.discountedUnit) {
                return false
            } else return this.countdownText == other.countdownText
        } else {
            true
        }
    }

    /**
     * Combines the seven fields as value * 31 + next in the same order as equals, so objects that
     * are equal always hash alike.
     */
    override fun hashCode(): Int {
        return (((((button.hashCode() * 31 + buttonScript.hashCode()) * 31 + originalPrise) * 31 + discountedPrise) * 31 + originalUnit.hashCode()) * 31 + discountedUnit.hashCode()) * 31 + countdownText.hashCode()
    }

    override fun toString(): String {
        return "RetainPopup(button=" + this.button + ", buttonScript=" + this.buttonScript + ", originalPrise=" + this.originalPrise + ", discountedPrise=" + this.discountedPrise + ", originalUnit=" + this.originalUnit + ", discountedUnit=" + this.discountedUnit + ", countdownText=" + this.countdownText + ')'
    }

    /**
     * No field is nullable, so no presence flags are written; each string and int goes straight
     * into the parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.button)
        dest.writeString(this.buttonScript)
        dest.writeInt(this.originalPrise)
        dest.writeInt(this.discountedPrise)
        dest.writeString(this.originalUnit)
        dest.writeString(this.discountedUnit)
        dest.writeString(this.countdownText)
    }

    class Creator : Parcelable.Creator<RetainPopup> {
        /**
         * Each readString()!! throws a NullPointerException if the parcel holds null in that slot,
         * for example when the bytes were not produced by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): RetainPopup {
            return RetainPopup(parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RetainPopup?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The static CREATOR field is what Android uses to rebuild RetainPopup instances from a
         * parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RetainPopup> = Creator()
    }
}
