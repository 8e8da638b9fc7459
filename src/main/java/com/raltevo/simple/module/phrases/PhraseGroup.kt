/*
 * Holds a named group of phrases, each phrase a MultiLangText. It is parcelled as the group name,
 * then the phrase count, then each phrase in order, and createFromParcel reads that same sequence
 * back. Changing the write order without the read order would misplace the strings.
 */
package com.raltevo.simple.module.phrases

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PhraseGroup(
    val groupName: MultiLangText,
    val expressions: List<MultiLangText>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        groupName.writeToParcel(dest, flags)
        // The count prefix tells the reader how many blocks follow. For example, 3 expressions
        // write int 3 and then three blocks of eight strings.
        dest.writeInt(expressions.size)
        expressions.forEach { it ->
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PhraseGroup> = object : Parcelable.Creator<PhraseGroup> {
            override fun createFromParcel(parcel: Parcel): PhraseGroup {
                // Reads the group name first because writeToParcel writes it first.
                val groupName = MultiLangText.CREATOR.createFromParcel(parcel)
                // 读取集合大小
                val size = parcel.readInt()
                val expressions = ArrayList<MultiLangText>(size)
                // 循环读取每个 MultiLangText
                repeat(size) {
                    // Each call consumes eight strings and moves the parcel on to the next
                    // expression.
                    expressions.add(MultiLangText.CREATOR.createFromParcel(parcel))
                }
                return PhraseGroup(groupName, expressions)
            }

            override fun newArray(size: Int): Array<PhraseGroup?> = arrayOfNulls(size)
        }
    }
}
