/*
 * Holds one thought-challenging chart: the original thought, its opposite, the resulting new
 * thought and the evidence lists for both sides. It can be passed through a Parcel, and a read
 * flag decides whether it still yields a XiaoYuChartTopd. hasRead is JVM-transient, so serializers
 * that honour transient skip it, but the parcel still carries it.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable
import com.gardatra.depressiondetection.tables.treatment.XiaoYuBean
import com.gardatra.depressiondetection.tables.treatment.XiaoYuChartTopd

data class TopdChart(
    val thought: String,
    val oppositeThought: String,
    val newThought: String,
    val oldThoughtEvidence: List<String>,
    val oppositeThoughtEvidence: List<String>,
    @Transient var hasRead: Boolean = false
) : Parcelable {
    /**
     * Returns null once hasRead is true, otherwise a new XiaoYuChartTopd wrapping this chart;
     * nothing here sets hasRead, so the caller must.
     */
    fun nextXiaoYuBean(): XiaoYuBean? {
        if (hasRead) return null

        return XiaoYuChartTopd(this)
    }

    /**
     * The write order must match createFromParcel exactly, with hasRead stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(thought)
        parcel.writeString(oppositeThought)
        parcel.writeString(newThought)
        parcel.writeStringList(oldThoughtEvidence)
        parcel.writeStringList(oppositeThoughtEvidence)
        parcel.writeInt(if (hasRead) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TopdChart> {
        override fun createFromParcel(parcel: Parcel): TopdChart {
            // Each readString()!! throws if a null was written, because the constructor takes
            // non-null strings.
            return TopdChart(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TopdChart?> {
            return arrayOfNulls(size)
        }
    }
}
