/*
 * Stores a finished chart session: its scores, conclusion, finish time, effectiveness flag and the
 * TopdChart it came from. index() serves CbtRecordIndex by returning the stored index. When
 * parcelled, the chart's fields are written inline after this record's own fields.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class TopdDetail(
    val index: Int,
    val conclusion: String,
    val oldThoughtDegree: Int,
    val newThoughtDegree: Int,
    val moodDegreeAfterCured: Int,
    val finishedAt: Int,
    val effective: Boolean,
    val topdChart: TopdChart
) : Parcelable, CbtRecordIndex {
    override fun index(): Int {
        return index
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(conclusion)
        parcel.writeInt(oldThoughtDegree)
        parcel.writeInt(newThoughtDegree)
        parcel.writeInt(moodDegreeAfterCured)
        parcel.writeInt(finishedAt)
        parcel.writeInt(if (effective) 1 else 0)
        // The chart is written inline, with no class marker, so reading must call
        // TopdChart.CREATOR directly and do it last.
        topdChart.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopdDetail> {
        override fun createFromParcel(parcel: Parcel): TopdDetail {
            // The arguments are read in write order, six ints and one string before the chart,
            // with effective decoded from 1 or 0.
            return TopdDetail(
                parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                parcel.readInt(), parcel.readInt(), parcel.readInt() != 0, TopdChart.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<TopdDetail?> {
            return arrayOfNulls(size)
        }
    }
}
