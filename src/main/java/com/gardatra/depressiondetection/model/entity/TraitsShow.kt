/*
 * Parcelable pair of optional lists, traits and advices, with either list allowed to be null.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class TraitsShow(
    val traits: List<String>?,
    val advices: List<String>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(traits)
        dest.writeStringList(advices)
    }

    companion object CREATOR : Parcelable.Creator<TraitsShow> {
        /**
         * A null list written by writeStringList comes back as null from createStringArrayList, so
         * nullness round-trips.
         */
        override fun createFromParcel(parcel: Parcel): TraitsShow {
            return TraitsShow(
                parcel.createStringArrayList(),
                parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<TraitsShow?> {
            return arrayOfNulls(size)
        }
    }
}
