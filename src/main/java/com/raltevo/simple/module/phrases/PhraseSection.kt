/*
 * Holds one named section of phrase groups and makes it Parcelable by hand. writeToParcel writes
 * the section name, then the group count, then each group, and CREATOR reads them back in that
 * same order.
 */
package com.raltevo.simple.module.phrases

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PhraseSection(val sectionName: SectionName, val list: List<PhraseGroup>) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Adds up the expressions in every group, so an empty list gives 0 and two groups of 3 and 4
     * give 7.
     */
    fun getPhrasesCount(): Int {
        return list.sumOf {
            it.expressions.size
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        sectionName.writeToParcel(parcel, flags)
        // The count goes before the groups because createFromParcel reads it to know how many
        // groups follow.
        parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PhraseSection> {
        override fun createFromParcel(parcel: Parcel): PhraseSection {
            val sectionName = SectionName.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()

            val phraseGroups = ArrayList<PhraseGroup>(size)

            for (i in 0 until size) {
                phraseGroups.add(PhraseGroup.CREATOR.createFromParcel(parcel))
            }

            return PhraseSection(sectionName, phraseGroups)
        }

        override fun newArray(size: Int): Array<PhraseSection?> {
            return arrayOfNulls(size)
        }
    }
}
