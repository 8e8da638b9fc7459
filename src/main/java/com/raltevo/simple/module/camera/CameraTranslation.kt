/*
 * Holds one camera translation: the two languages, a mode value, the original and translated image
 * strings, and an optional size, text angle and region list. It is carried across a Parcel by
 * hand, so writeToParcel and CREATOR.createFromParcel must stay in lockstep. Strings and the mode
 * go first in declaration order. Each nullable Int and the region list then get a 0/1 presence
 * flag, and the regions are sent as a count followed by each TranslateRegion's own parcel form.
 * equals and hashCode compare and mix all nine properties.
 */
package com.raltevo.simple.module.camera

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class CameraTranslation(
    var sourceLanguage:String,
    var targetLanguage:String,
    val modeValue:Int,
    val originalImage: String,
    var translationImage:String? = null,
    var imageWidth:Int? = null,
    var imageHeight:Int? = null,
    var textAngle:Int? = null,
    var regions:List<TranslateRegion>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sourceLanguage)
        parcel.writeString(targetLanguage)
        parcel.writeInt(modeValue)
        parcel.writeString(originalImage)
        parcel.writeString(translationImage)
        // A null width writes a single 0, while a width of 1080 writes 1 then 1080, so the reader
        // knows whether a second int follows; height and angle use the same scheme.
        imageWidth.let {
            if(it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        imageHeight.let {
            if(it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        textAngle.let {
            if(it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(it)
            }
        }
        regions.let {
            if(it==null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The count goes before the elements so the reader knows how many TranslateRegion
                // records to read back.
                parcel.writeInt(it.size)
                it.forEach { region->
                    region.writeToParcel(parcel,flags)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CameraTranslation

        return this.sourceLanguage == other.sourceLanguage &&
                this.targetLanguage == other.targetLanguage &&
                this.modeValue == other.modeValue &&
                this.originalImage == other.originalImage &&
                this.translationImage == other.translationImage &&
                this.imageWidth == other.imageWidth &&
                this.imageHeight == other.imageHeight &&
                this.textAngle == other.textAngle &&
                this.regions == other.regions
    }

    /**
     * Null nullable fields add 0 to the hash, so a null width and a width of 0 hash alike even
     * though equals tells them apart.
     */
    override fun hashCode(): Int {
        var result = sourceLanguage.hashCode()
        result = 31 * result + targetLanguage.hashCode()
        result = 31 * result + modeValue
        result = 31 * result + originalImage.hashCode()
        result = 31 * result + (translationImage?.hashCode() ?: 0)
        result = 31 * result + (imageWidth ?: 0)
        result = 31 * result + (imageHeight ?: 0)
        result = 31 * result + (textAngle ?: 0)
        result = 31 * result + (regions?.hashCode() ?: 0)
        return result
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraTranslation> {
            override fun createFromParcel(parcel: Parcel): CameraTranslation {
                return CameraTranslation(
                    sourceLanguage = parcel.readString()!!,
                    targetLanguage = parcel.readString()!!,
                    modeValue = parcel.readInt(),
                    originalImage = parcel.readString()!!,
                    translationImage = parcel.readString(),
                    imageWidth = if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()
                    },
                    imageHeight = if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()
                    },
                    textAngle = if(parcel.readInt()==0){
                        null
                    }else{
                        parcel.readInt()
                    },
                    regions = if(parcel.readInt()==0){
                        null
                    }else{
                        // Each region is rebuilt by TranslateRegion.CREATOR, which must read back
                        // exactly the bytes TranslateRegion.writeToParcel wrote, or every later
                        // read drifts.
                        val size = parcel.readInt()
                        val result = ArrayList<TranslateRegion>(size)
                        for(i in 0 until size){
                            result.add(TranslateRegion.CREATOR.createFromParcel(parcel))
                        }
                        result
                    }
                )
            }

            override fun newArray(size: Int): Array<CameraTranslation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
