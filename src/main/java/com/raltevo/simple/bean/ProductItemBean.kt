/*
 * Bundles one product entry's fourteen fields into a value that Android can pass between
 * components through a Parcel. writeToParcel writes the fields in constructor order. It hands
 * extraConfig, and nextSubscribeInfo when present, to their own writeToParcel.
 * Creator.createFromParcel must read them back in exactly that order through the matching CREATOR
 * types, or every later field shifts. The duration flags test durationUnit without regard to case,
 * and equals, hashCode and toString all cover the same fourteen fields.
 */
package com.raltevo.simple.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.util.Locale

/**
 * Only nextSubscribeInfo is a var, so it is the one field that can change after construction, and
 * changing it changes equals and hashCode results.
 */
data class ProductItemBean(
    val body: String,
    val duration: Int,
    val durationUnit: String,
    val extraConfig: ExtraConfig,
    val id: Int,
    val itemType: String,
    val nextFee: Int,
    var nextSubscribeInfo: NextSubscribeInfo?,
    val pkg: String,
    val preferential: Int,
    val sort: Int,
    val subscribeType: Int,
    val totalFee: Int,
    val wechatItemId: Int
) : Parcelable {
    /**
     * Both sides are lowercased with Locale.ROOT, so the check ignores case and the device locale:
     * "Forever" becomes "forever" and matches, while an empty durationUnit short-circuits to
     * false.
     */
    val isForever: Boolean
        get() {
            return if (TextUtils.isEmpty(durationUnit).not() && TextUtils.equals("FOREVER".lowercase(Locale.ROOT), durationUnit.lowercase(Locale.ROOT))) {
                true
            } else {
                false
            }
        }

    /**
     * The four constants differ, so at most one of isForever, isMonth, isWeek and isYear is true,
     * and all are false for any other unit.
     */
    val isMonth: Boolean
        get() {
            return if (TextUtils.isEmpty(durationUnit).not() && TextUtils.equals("MONTH".lowercase(Locale.ROOT), durationUnit.lowercase(Locale.ROOT))) {
                true
            } else {
                false
            }
        }

    val isWeek: Boolean
        get() {
            return if (TextUtils.isEmpty(durationUnit).not() && TextUtils.equals("WEEK".lowercase(Locale.ROOT), durationUnit.lowercase(Locale.ROOT))) {
                true
            } else {
                false
            }
        }

    val isYear: Boolean
        get() {
            return if (TextUtils.isEmpty(durationUnit).not() && TextUtils.equals("YEAR".lowercase(Locale.ROOT), durationUnit.lowercase(Locale.ROOT))) {
                true
            } else {
                false
            }
        }

    /**
     * Returns 0, declaring no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A same-reference check returns true at once; otherwise fields are compared in declaration
     * order, the first mismatch returns false, and two null nextSubscribeInfo values count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is ProductItemBean) {
                return false
            } else if (this.body != other.body) {
                return false
            } else if (this.duration != other.duration) {
                return false
            } else if (this.durationUnit != other.durationUnit) {
                return false
            } else if (this.extraConfig != other.extraConfig) {
                return false
            } else if (this.id != other.id) {
                return false
            } else if (this.itemType != other.itemType) {
                return false
            } else if (this.nextFee != other.nextFee) {
                return false
            } else if (this.nextSubscribeInfo != other.nextSubscribeInfo) {
                return false
            } else if (this.pkg != other.pkg) {
                return false
            } else if (this.preferential != other.preferential) {
                return false
            } else if (this.sort != other.sort) {
                return false
            } else if (this.subscribeType != other.subscribeType) {
                return false
            } else if (this.totalFee != other.totalFee) {
                return false
            } else return this.wechatItemId == other.wechatItemId
        } else {
            true
        }
    }

    /**
     * Folds each field in as value * 31 + fieldHash in the same order as equals, with a null
     * nextSubscribeInfo contributing 0; Int overflow wraps, which still gives equal objects equal
     * hashes.
     */
    override fun hashCode(): Int {
        return ((((((((((((body.hashCode() * 31 + duration) * 31 + durationUnit.hashCode()) * 31 + extraConfig.hashCode()) * 31 + id) * 31 + itemType.hashCode()) * 31 + nextFee) * 31 + (nextSubscribeInfo?.hashCode() ?: 0)) * 31 + pkg.hashCode()) * 31 + preferential) * 31 + sort) * 31 + subscribeType) * 31 + totalFee) * 31 + wechatItemId
    }

    override fun toString(): String {
        return "ProductItemBean(body=" + this.body + ", duration=" + this.duration + ", durationUnit=" + this.durationUnit + ", extraConfig=" + this.extraConfig + ", id=" + this.id + ", itemType=" + this.itemType + ", nextFee=" + this.nextFee + ", nextSubscribeInfo=" + this.nextSubscribeInfo + ", pkg=" + this.pkg + ", preferential=" + this.preferential + ", sort=" + this.sort + ", subscribeType=" + this.subscribeType + ", totalFee=" + this.totalFee + ", wechatItemId=" + this.wechatItemId + ')'
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.body)
        dest.writeInt(this.duration)
        dest.writeString(this.durationUnit)
        this.extraConfig.writeToParcel(dest, flags)
        dest.writeInt(this.id)
        dest.writeString(this.itemType)
        dest.writeInt(this.nextFee)
        // Copied into a local so the null check below can smart-cast it, which the var property
        // itself does not allow.
        val nextSubscribeInfo = this.nextSubscribeInfo
        // A leading flag marks whether the optional info follows
        if (nextSubscribeInfo == null) {
            // createFromParcel reads this int and builds a NextSubscribeInfo only when it is
            // nonzero.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            nextSubscribeInfo.writeToParcel(dest, flags)
        }

        dest.writeString(this.pkg)
        dest.writeInt(this.preferential)
        dest.writeInt(this.sort)
        dest.writeInt(this.subscribeType)
        dest.writeInt(this.totalFee)
        dest.writeInt(this.wechatItemId)
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; each readString()!! throws a
     * NullPointerException if that slot holds null.
     */
    class Creator : Parcelable.Creator<ProductItemBean> {
        override fun createFromParcel(parcel: Parcel): ProductItemBean {
            return ProductItemBean(parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                ExtraConfig.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else NextSubscribeInfo.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt())
        }

        /**
         * Returns a null-filled array of the requested length, as Parcelable.Creator requires.
         */
        override fun newArray(size: Int): Array<ProductItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductItemBean> = Creator()
    }
}
