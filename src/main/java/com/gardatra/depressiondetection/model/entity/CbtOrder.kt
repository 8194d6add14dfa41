/*
 * Order record with display helpers: payMethod() turns the raw pay method into a string resource
 * label, and paidAt() and endTime() format second-based timestamps as date-time strings.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class CbtOrder(
    val id: Int,
    val phone: String,
    val orderId: String,
    val duration: Int,
    val payMethod: String,
    val paidAt: Long,
    val endTime: Long
) {
    /**
     * Compares only these four fields and ignores id, phone and duration, unlike the generated
     * equals.
     */
    fun isSameWith(other: CbtOrder): Boolean {
        return orderId == other.orderId
                && payMethod == other.payMethod
                && paidAt == other.paidAt
                && endTime == other.endTime
    }

    fun payMethod(): String {
        // Any value other than "alipay" gets the wx label.
        return if (payMethod == "alipay") {
            getString(R.string.zfb)
        } else {
            getString(R.string.wx)
        }
    }

    fun paidAt(): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // The stored value is in seconds, so it is multiplied by 1000 for Date; 1 becomes 1000 ms,
        // formatted in the device's default zone.
        return format.format(Date(paidAt * 1000))
    }

    fun endTime(): String {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(Date(endTime * 1000))
    }
}
