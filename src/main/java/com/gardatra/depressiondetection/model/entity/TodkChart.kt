/*
 * Holds a thought, a reworded thought and a list of Posibility items, and can be flattened to a
 * Parcel or offered as a XiaoYuBean. The list is written as a count followed by each item, and
 * CREATOR rebuilds it the same way.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.gardatra.depressiondetection.tables.treatment.XiaoYuBean
import com.gardatra.depressiondetection.tables.treatment.XiaoYuChartTodk
import kotlin.jvm.Transient

data class TodkChart(val thought: String,
                     val newThought: String,
                     val otherPossibilities: List<Posibility>,
                     @Transient var hasRead: Boolean = false): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thought)
        parcel.writeString(newThought)
        parcel.writeInt(otherPossibilities.size)
        otherPossibilities.forEach { it.writeToParcel(parcel, flags) }
        // hasRead goes last as 1 or 0, so its value survives a round trip through the parcel.
        parcel.writeInt(if (hasRead) 1 else 0)
    }

    /**
     * Returns null once hasRead is true. Otherwise it builds a new XiaoYuChartTodk on this chart
     * at each call, since nothing here sets hasRead.
     */
    fun nextXiaoYuBean(): XiaoYuBean? {
        if (hasRead) {
            return null
        }
        return XiaoYuChartTodk(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TodkChart> = object : Parcelable.Creator<TodkChart> {
            override fun createFromParcel(parcel: Parcel): TodkChart {
                return TodkChart(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        mutableListOf<Posibility>().apply {
                            // A stored count of 2 reads two Posibility entries in order, and a
                            // count of 0 leaves the list empty.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                add(Posibility.CREATOR.createFromParcel(parcel))
                            }
                        },
                        parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<TodkChart?> {
                return arrayOfNulls(size)
            }
        }
    }
}
