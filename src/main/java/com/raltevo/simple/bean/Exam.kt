/*
 * Parcelable record of a question, its answer, a type number and a list of choices. writeToParcel
 * writes question, answer, type, choice count and then each choice, and CREATOR reads them back in
 * that same order. A change on one side needs the same change on the other, or later reads take
 * the wrong values.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import kotlinx.parcelize.parcelableCreator

@Keep
data class Exam(
    val question: String,
    val answer: Answer,
    val examType: Int,
    val choices: List<Choice>
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(question)
        answer.writeToParcel(parcel, flags)
        parcel.writeInt(examType)
        // choice count followed by each choice
        parcel.writeInt(choices.size)
        for (choice in choices) {
            choice.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Exam> {
        override fun createFromParcel(parcel: Parcel): Exam {
            // !! throws if this slot holds a null string, though writeToParcel only writes the
            // non-null question here.
            val question = parcel.readString()!!
            val answer = parcelableCreator<Answer>().createFromParcel(parcel)
            val examType = parcel.readInt()
            // This count comes from writeInt(choices.size), so three choices mean three Choice
            // reads follow.
            val size = parcel.readInt()
            val choices = ArrayList<Choice>(size)
            var i = 0
            while (i != size) {
                choices.add(parcelableCreator<Choice>().createFromParcel(parcel))
                i++
            }
            return Exam(question, answer, examType, choices)
        }

        override fun newArray(size: Int): Array<Exam?> {
            return arrayOfNulls(size)
        }
    }
}
