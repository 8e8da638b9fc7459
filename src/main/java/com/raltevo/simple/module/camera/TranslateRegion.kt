/*
 * Immutable value that pairs a recognized source string with its translation and the Rect it
 * covers, made Parcelable by hand so it can be passed inside an Intent or Bundle. writeToParcel
 * and CREATOR must keep the same field order: text, translation, then rect.
 */
package com.raltevo.simple.module.camera

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * 翻译区域
 */
@Keep
data class TranslateRegion(
    val originalText: String,
    val translation: String,
    val region: Rect,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(originalText)
        out.writeString(translation)
        out.writeParcelable(region, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TranslateRegion> {
            // Reads the fields back in write order; the !! assertions throw if a null string or
            // rect was written.
            override fun createFromParcel(parcel: Parcel): TranslateRegion =
                TranslateRegion(
                    originalText = parcel.readString()!!,
                    translation = parcel.readString()!!,
                    region = parcel.readParcelable(TranslateRegion::class.java.classLoader)!!,
                )

            override fun newArray(size: Int): Array<TranslateRegion?> =
                arrayOfNulls(size)
        }
    }
}
