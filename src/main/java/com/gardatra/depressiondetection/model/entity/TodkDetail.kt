/*
 * Carries one completed record with its TodkChart and flattens it to a Parcel. writeToParcel emits
 * the index, the conclusion, four Ints and the effective flag, then the chart. CREATOR reads the
 * same sequence, so this order is the parcel format.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class TodkDetail (val index: Int,
                       val conclusion: String,
                       val oldThoughtDegree: Int,
                       val newThoughtDegree: Int,
                       val moodDegreeAfterCured: Int,
                       val finishedAt: Int,
                       val effective: Boolean,
                       val todkChart: TodkChart): Parcelable, CbtRecordIndex {

    /**
     * Satisfies CbtRecordIndex by returning the constructor index unchanged.
     */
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
        parcel.writeInt(if (effective) 1 else 0)
        // The chart writes its own fields after the effective flag, ending with its hasRead flag.
        todkChart.writeToParcel(parcel,flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TodkDetail> = object : Parcelable.Creator<TodkDetail> {
            override fun createFromParcel(parcel: Parcel): TodkDetail {
                val index = parcel.readInt()
                // The !! throws when the slot holds null, and writeToParcel puts the non-null
                // conclusion here.
                val conclusion = parcel.readString()!!
                val oldThoughtDegree = parcel.readInt()
                val newThoughtDegree = parcel.readInt()
                val moodDegreeAfterCured = parcel.readInt()
                val finishedAt = parcel.readInt()
                val effective = parcel.readInt() != 0

                // Calls TodkChart's creator directly, which continues reading from where the
                // effective flag left off.
                val todkChart: TodkChart = TodkChart.CREATOR.createFromParcel(parcel)

                return TodkDetail(index, conclusion, oldThoughtDegree, newThoughtDegree, moodDegreeAfterCured, finishedAt, effective, todkChart)
            }

            override fun newArray(size: Int): Array<TodkDetail?> {
                return arrayOfNulls(size)
            }

        }
    }

}
