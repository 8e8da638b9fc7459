/*
 * Holds four integer settings for WeChat and Alipay payment and withdrawal. Gson fills them from
 * JSON through the SerializedName keys, and Android passes them between components as a
 * Parcelable.
 */
package com.tools.pay.entity

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PayChannelConfig(
    @SerializedName("weChatPay")
    private val _weChatPay: Int,
    @SerializedName("weChatWithdrawal")
    private val _weChatWithdrawal: Int,
    @SerializedName("aliPay")
    private val _aliPay: Int,
    @SerializedName("aliWithdrawal")
    private val _aliWithdrawal: Int
) : Parcelable {

    /**
     * Writes the fields in declaration order. createFromParcel reads them back by position, so
     * reordering either side swaps values: aliPay would land in weChatWithdrawal.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(_weChatPay)
        parcel.writeInt(_weChatWithdrawal)
        parcel.writeInt(_aliPay)
        parcel.writeInt(_aliWithdrawal)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PayChannelConfig> {
        override fun createFromParcel(parcel: Parcel): PayChannelConfig {
            return PayChannelConfig(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PayChannelConfig?> {
            return arrayOfNulls(size)
        }
    }
}
