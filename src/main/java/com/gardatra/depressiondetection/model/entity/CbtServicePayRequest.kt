/*
 * A Parcelable payment request that carries an id, a month count, the amount as text and a payment
 * method. The payment method may be null and can be reassigned after construction. The Parcel
 * constructor reads the fields back in the same order that writeToParcel writes them, so both must
 * change together.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class CbtServicePayRequest(
        val id: Int,
        val month: Int,
        val totalAmount: String,
        var payMethod: String?
) : Parcelable {

    /**
     * totalAmount uses !!, so a null read throws. payMethod is read as nullable, matching its
     * type.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(month)
        parcel.writeString(totalAmount)
        parcel.writeString(payMethod)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR acts as the creator itself, so Java code sees the static CREATOR
     * field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CbtServicePayRequest> {
        override fun createFromParcel(parcel: Parcel): CbtServicePayRequest {
            return CbtServicePayRequest(parcel)
        }

        override fun newArray(size: Int): Array<CbtServicePayRequest?> {
            return arrayOfNulls(size)
        }
    }
}
