/*
 * A data class holding one thought record and up to three optional detail objects, which it can
 * write to and read from an Android Parcel. writeToParcel writes eight plain fields first. Then,
 * for each detail, it writes an int flag (0 for null, 1 for present) and, when present, that
 * detail's own fields. The Parcel constructor reads everything back in exactly that order. The
 * display helpers choose a label and a background drawable by checking whether status is in
 * statusOnTreats.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CbtRecord(
        val id: Int,
        val thinkingTrap: String,
        val content: String,
        val updatedTime: Long,
        val status: Int,
        val thoughtDegree: Int,
        val mood: String,
        val moodDegree: Int,
        val topdDetail: TopdDetail?,
        val todkDetail: TodkDetail?,
        val toceaDetail: ToceaDetail?
) : Parcelable {

    /**
     * Reads must follow the order of writeToParcel exactly. Each !! throws if a string field comes
     * back null. A flag of 0 leaves that detail null; any other value reads the detail's fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else TopdDetail.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else TodkDetail.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else ToceaDetail.CREATOR.createFromParcel(parcel))

    /**
     * Only id, thinkingTrap, content and updatedTime are compared. Records that differ only in
     * status, mood, degrees or details still count as the same.
     */
    fun isSameWith(other: CbtRecord): Boolean {
        return id == other.id
                && thinkingTrap == other.thinkingTrap
                && content == other.content
                && updatedTime == other.updatedTime
    }

    fun isOnTreat() = status in statusOnTreats

    /**
     * Any status outside statusOnTreats shows the treated label, including codes that are not in
     * statusTreateds.
     */
    fun step() = if (status in statusOnTreats) getString(R.string.on_treat) else getString(R.string.treated)

    fun drawableId() = if (status in statusOnTreats) R.drawable.bg_tv_on_treat else R.drawable.bg_tv_treated

    // updatedTime is in seconds
    fun timeStr(): String {
        // Seconds are turned into milliseconds, so 1000 becomes 1000000 ms. The text uses the
        // device's default locale and time zone.
        val date = Date(updatedTime * 1000)
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(id)
            writeString(thinkingTrap)
            writeString(content)
            writeLong(updatedTime)
            writeInt(status)
            writeInt(thoughtDegree)
            writeString(mood)
            writeInt(moodDegree)
        }

        // The flag is written before the detail so that the constructor knows whether to call
        // createFromParcel or return null.
        with(topdDetail) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }

        with(todkDetail) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }

        with(toceaDetail) {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * isOnTreat, step and drawableId all test membership in this list.
         */
        val statusOnTreats = listOf(200, 300, 400, 500)
        val statusTreateds = listOf(990, 998, 999)

        const val statusRequestOnTreat = 2
        const val statusRequestTreated = 9

        @JvmField
        val CREATOR: Parcelable.Creator<CbtRecord> = object : Parcelable.Creator<CbtRecord> {
            override fun createFromParcel(parcel: Parcel): CbtRecord {
                return CbtRecord(parcel)
            }

            override fun newArray(size: Int): Array<CbtRecord?> {
                return arrayOfNulls(size)
            }
        }
    }
}
