/*
 * Makes a word entry Parcelable by writing its head and id strings first and then handing the rest
 * of the parcel to WordContent, so the reader must consume the fields in that same order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WordBean (
    val wordHead: String,
    val wordId: String,
    val content : WordContent
) : Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.also {
            it.writeString(wordHead)
            it.writeString(wordId)
            // Content is non-null, so it is written inline with no presence flag, and
            // createFromParcel reads it back the same way.
            content.writeToParcel(it, flags)
        }

    }

    companion object CREATOR : Parcelable.Creator<WordBean> {
        override fun createFromParcel(parcel: Parcel): WordBean {
            // Arguments are read in write order, and the !! asserts hold because both strings were
            // written from non-null properties.
            return WordBean(
                parcel.readString()!!,
                parcel.readString()!!,
                WordContent.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<WordBean?> {
            return arrayOfNulls(size)
        }
    }
}
