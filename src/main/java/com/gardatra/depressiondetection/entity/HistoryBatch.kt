/*
 * Describes one completed batch in a session that can be passed through Android Parcels. Display
 * helpers join the table names, format the finish time and build a result link from sessionId,
 * while writeToParcel and CREATOR share one field order.
 */
package com.gardatra.depressiondetection.entity

import android.os.Parcel
import android.os.Parcelable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class HistoryBatch(
    val sessionId: String,
    val batchId: String,
    val orgName: String,
    val tables: List<String>,
    val finishTime: Long,
    val displayReport: Int?
) : Parcelable {

    /**
     * The separator goes only between names: [A, B] gives A、B, and an empty list gives an empty
     * string.
     */
    fun tableNames(): String = buildString {
        tables.forEachIndexed { index, name ->
            append(name)
            if (index != tables.size - 1) {
                append("、")
            }
        }
    }

    fun time(): String {
        // Zero means no finish time and shows as a dash; otherwise the value is taken as seconds,
        // so 1 becomes Date(1000).
        if (finishTime == 0L) {
            return "-"
        } else {
            val date = Date(finishTime * 1000)
            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return formatter.format(date)
        }
    }

    fun pdfUrl(): String {
        return "https://depression.example//user#/result?sessionId=$sessionId"
    }

    override fun describeContents() = 0
    /**
     * CREATOR reads the fields back in this exact order, so both sides must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(batchId)
        parcel.writeString(orgName)
        parcel.writeStringList(tables)
        parcel.writeLong(finishTime)
        // Presence flag, followed by the value only when present
        if (displayReport != null) {
            parcel.writeInt(1)
            parcel.writeInt(displayReport)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<HistoryBatch> {
            override fun createFromParcel(source: Parcel): HistoryBatch {
                // The last argument reads the presence flag, then reads the int only when the flag
                // is nonzero, and gives null otherwise.
                return HistoryBatch(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.createStringArrayList()!!,
                    source.readLong(),
                    if (source.readInt() != 0) source.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<HistoryBatch?> = arrayOfNulls(size)
        }
    }
}
