/*
 * Carries a content string with its probability string and makes the pair Parcelable, so it can
 * pass between Android components.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class Posibility(val content:String,val probability:String):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(content)
        parcel.writeString(probability)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the two strings in the same order writeToParcel writes them. A null string read from
     * the parcel throws.
     */
    companion object CREATOR : Parcelable.Creator<Posibility> {
        override fun createFromParcel(parcel: Parcel): Posibility {
            return Posibility(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Posibility?> {
            return arrayOfNulls(size)
        }
    }
}
