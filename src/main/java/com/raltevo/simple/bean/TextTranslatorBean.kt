/*
 * Holds a translated text together with its source text so it can be passed through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must handle the fields in the same order.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

data class TextTranslatorBean(
    val targetContent: String,
    var sourceContent: String = ""
) : Parcelable {

    override fun describeContents(): Int {
        return 0  // 通常为 0，除非有文件类描述符
    }

    /**
     * The write order here must match the read order in createFromParcel, with targetContent
     * first.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(targetContent)  // 写入 targetContent
        parcel.writeString(sourceContent)   // 写入 sourceContent
    }

    class Creator : Parcelable.Creator<TextTranslatorBean> {
        override fun createFromParcel(parcel: Parcel): TextTranslatorBean {
            // The !! makes a null string read from the parcel throw, instead of building a bean.
            return TextTranslatorBean(
                parcel.readString()!!,  // 读取 targetContent
                parcel.readString()!!                // 读取 sourceContent
            )
        }

        override fun newArray(size: Int): Array<TextTranslatorBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextTranslatorBean> = Creator()
    }
}
