/*
 * Holds an activity's name, banner URL, start time, end time and id, and writes them to a Parcel
 * as five strings in that order. CREATOR reads the same five strings back in the same order to
 * rebuild the object.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcel
import android.os.Parcelable

data class ActivitySetting(
    // 名称
    val name: String,
    // 封面url
    val banner: String,
    // 开始时间
    val startTime: String,
    // 结束时间
    val endTime: String,
    // 活动id
    val activityId: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(banner)
            writeString(startTime)
            writeString(endTime)
            writeString(activityId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivitySetting> {
            override fun createFromParcel(source: Parcel): ActivitySetting {
                return source.run {
                    // Kotlin evaluates arguments left to right, so the reads map to name, banner,
                    // startTime, endTime and activityId in turn; each !! throws if a null string
                    // was stored.
                    ActivitySetting(
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!,
                        readString()!!
                    )
                }
            }

            override fun newArray(size: Int): Array<ActivitySetting?> {
                return arrayOfNulls(size)
            }
        }
    }
}
