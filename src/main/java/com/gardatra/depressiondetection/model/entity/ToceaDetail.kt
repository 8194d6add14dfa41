/*
 * Carries one completed record (its conclusion, thought and mood degrees, finish value and
 * effective flag) together with a ToceaChart, and flattens it to an Android Parcel. writeToParcel
 * writes the fields in a fixed order with the chart last. CREATOR reads them back in exactly that
 * order, so both sides must change together.
 */
package com.gardatra.depressiondetection.model.entity

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class ToceaDetail (val index: Int,
                        val conclusion: String,
                        val oldThoughtDegree: Int,
                        val newThoughtDegree: Int,
                        val moodDegreeAfterCured: Int,
                        val finishedAt: Int,
                        val effective: Boolean,
                        val toceaChart: ToceaChart): Parcelable, CbtRecordIndex {

    override fun index(): Int {
        return index
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeString(conclusion)
        parcel.writeInt(oldThoughtDegree)
        parcel.writeInt(newThoughtDegree)
        parcel.writeInt(moodDegreeAfterCured)
        parcel.writeInt(finishedAt)
        // Stored as 1 or 0, and the reader treats any nonzero Int as true.
        parcel.writeInt(if (effective) 1 else 0)
        // The chart goes inline after the seven scalar fields, with no length or marker before it.
        toceaChart.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ToceaDetail> = object : Parcelable.Creator<ToceaDetail> {
            override fun createFromParcel(parcel: Parcel): ToceaDetail {
                val index = parcel.readInt()
                val conclusion = parcel.readString()!!
                val oldThoughtDegree = parcel.readInt()
                val newThoughtDegree = parcel.readInt()
                val moodDegreeAfterCured = parcel.readInt()
                val finishedAt = parcel.readInt()
                val effective = parcel.readInt() != 0

                // Reads the chart from the current parcel position, so this step must come after
                // the effective flag.
                val toceaChart: ToceaChart = parcelableCreator<ToceaChart>().createFromParcel(parcel)

                return ToceaDetail(index, conclusion, oldThoughtDegree, newThoughtDegree, moodDegreeAfterCured, finishedAt, effective, toceaChart)
            }

            override fun newArray(size: Int): Array<ToceaDetail?> {
                return arrayOfNulls(size)
            }
        }
    }

}
