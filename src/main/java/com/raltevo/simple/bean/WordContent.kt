/*
 * Flattens a word's dictionary content into a Parcel and rebuilds it, with createFromParcel
 * reading fields in exactly the order writeToParcel writes them: exam, sentence, usphone, syno,
 * ukphone, ukspeech, phrase, relWord, usspeech, trans. Nested records are passed to their own
 * writeToParcel and CREATOR, while the strings go through writeString and readString, which record
 * null themselves and need no flag. Any change to the write sequence must be matched in the
 * reader, or every later field is misread.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class WordContent (
    val exam: List<Exam>?,
    val sentence: Sentence?,
    val usphone: String?,
    val syno: Syno?,
    val ukphone: String?,
    val ukspeech: String?,
    val phrase: Phrase?,
    val relWord: RelWord?,
    val usspeech: String?,
    val trans: List<Trans>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable parcelable fields are preceded by an int flag: 0 for null, 1 for present.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.also {
            if (exam == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // Lists write the presence flag, then the element count, then each element; two
                // exams give 1, 2, exam, exam. An empty list writes 1, 0 and reads back as an
                // empty list, not null.
                it.writeInt(exam.size)
                exam.forEach { exam ->
                    exam.writeToParcel(it, flags)
                }
            }
            if (sentence == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                sentence.writeToParcel(it, flags)
            }
            it.writeString(usphone)

            if (syno == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                syno.writeToParcel(it, flags)
            }
            it.writeString(ukphone)

            it.writeString(ukspeech)
            if (phrase == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                phrase.writeToParcel(it, flags)
            }

            if (relWord == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                relWord.writeToParcel(it, flags)
            }

            it.writeString(usspeech)

            if (trans == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                // Uses the same flag, count and elements layout as exam, and since this is the
                // last field the reader ends here.
                it.writeInt(trans.size)
                trans.forEach { trans ->
                    trans.writeToParcel(it, flags)
                }
            }

        }
    }

    companion object CREATOR : Parcelable.Creator<WordContent> {
        override fun createFromParcel(parcel: Parcel): WordContent {
            return WordContent(
                if (parcel.readInt() == 0) null else {
                    val exams = mutableListOf<Exam>()
                    // The count comes straight from the parcel, and a count of zero leaves the
                    // list empty.
                    val count = parcel.readInt()
                    (0 until count).forEach { _ ->
                        exams.add(com.raltevo.simple.bean.Exam.CREATOR.createFromParcel(parcel))
                    }
                    exams
                },
                if (parcel.readInt() == 0) null else {
                    Sentence.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    Syno.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    Phrase.CREATOR.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else {
                    RelWord.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),

                if (parcel.readInt() == 0) null else {
                    val trans = mutableListOf<Trans>()
                    val count = parcel.readInt()
                    var i = 0
                    // This while loop reads the elements just as the forEach does for exam.
                    while (i < count) {
                        trans.add(Trans.CREATOR.createFromParcel(parcel))
                        i++;
                    }
                    trans
                },
            )
        }

        override fun newArray(size: Int): Array<WordContent?> {
            return arrayOfNulls(size)
        }
    }
}
