/*
 * Holds one text in up to eight languages. Gson can parse it, and SerializedName maps the
 * "zh-Hant" key to zhHant. It also travels between Android components as a Parcelable.
 * getByLangCode picks one language and falls back to Chinese for unknown codes. writeToParcel and
 * CREATOR must use the same field order.
 */
package com.raltevo.simple.module.phrases

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming the fields that Gson reads by reflection.
 */
@Keep
data class MultiLangText(
    val zh: String? = null,
    val en: String? = null,
    val ja: String? = null,
    val ko: String? = null,
    val es: String? = null,
    val th: String? = null,
    val pt: String? = null,
    @SerializedName("zh-Hant")
    val zhHant: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Matching is exact and case-sensitive, so "fr" or "EN" returns zh. A known code whose field
     * is null returns "" rather than falling back; for example, "en" with en null gives "".
     */
    fun getByLangCode(langCode: String): String {
        return when (langCode) {
            "en" -> {
                en
            }

            "zh" -> {
                zh
            }

            "es" -> {
                es
            }

            "ko" -> {
                ko
            }

            "ja" -> {
                ja
            }

            "pt" -> {
                pt
            }

            "th" -> {
                th
            }

            "zh-Hant" -> {
                zhHant
            }

            else -> {
                zh
            }
        }.orEmpty()
    }

    /**
     * The write order zh, en, ja, ko, es, th, pt, zhHant must match the positional arguments in
     * createFromParcel. writeString also accepts null, and readString returns it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zh)
        dest.writeString(en)
        dest.writeString(ja)
        dest.writeString(ko)
        dest.writeString(es)
        dest.writeString(th)
        dest.writeString(pt)
        dest.writeString(zhHant)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MultiLangText> = object : Parcelable.Creator<MultiLangText> {
            // Reads the strings in declaration order, matching writeToParcel, so each value lands
            // back in its own field.
            override fun createFromParcel(parcel: Parcel): MultiLangText = MultiLangText(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<MultiLangText?> = arrayOfNulls(size)
        }
    }
}
