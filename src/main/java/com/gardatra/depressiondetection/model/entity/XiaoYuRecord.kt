/*
 * Holds one XiaoYu session record and derives display text from it: action() picks a label from
 * status, detail() builds a line-per-field summary with timestamps formatted by timeStr, and
 * isSameWith compares only some of the fields.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class XiaoYuRecord(
    val sessionId: String,
    val status: Int,
    val evalRecords: List<EvalRecord>,
    val price: String,
    val paidAt: Long,
    val createdAt: Long,
    val finishedAt: Long,
    val reportDisplayEnabled: Boolean,
) {
    /**
     * Only status 2 and 9 have their own labels; any other value, including unknown codes, gets
     * the start label.
     */
    fun action(): String {
        return when (status) {
            2 -> {
                getString(R.string.continue_detection)
            }
            9 -> {
                getString(R.string.my_characteristics)
            }
            else -> getString(R.string.start_detection)
        }
    }

    // time is in seconds
    private fun timeStr(time: Long): String {
        // Timestamps are in seconds, so they are scaled by 1000 for Date (1700000000 becomes
        // 1700000000000); zero means unset and prints a dash.
        if (time == 0L) return "-"
        val date = Date(time * 1000)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return sdf.format(date)
    }

    fun detail(): String {
        val sb = StringBuilder()
        sb.apply {
            append(getString(R.string.buy_price))
            append(": \u00a5${price}\n")
            append(getString(R.string.buy_time))
            append(": ${timeStr(paidAt)}\n")
            // The finish-time line appears only for status 9; other statuses show price, paid time
            // and content.
            if (status == 9) {
                append(getString(R.string.finish_time))
                append(": ${timeStr(finishedAt)}\n")
            }
            append(getString(R.string.test_content))
            append(": 小愈咨询室(XiaoYu)")
        }
        return sb.toString()
    }

    /**
     * Compares only sessionId, status, createdAt and finishedAt, unlike data-class equals, so
     * differences in price, paidAt, evalRecords or reportDisplayEnabled are ignored.
     */
    fun isSameWith(other: XiaoYuRecord): Boolean {
        return this.sessionId == other.sessionId
                && this.status == other.status
                && this.createdAt == other.createdAt
                && this.finishedAt == other.finishedAt
    }
}
