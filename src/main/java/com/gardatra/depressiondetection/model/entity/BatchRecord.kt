/*
 * Serializable batch session that turns its status, pricing and organization fields into localized
 * display text. action() picks a button label from status, and detail() builds a multi-line
 * summary from the same fields using tableStr() and timeStr(). isSameWith() compares only the
 * displayed fields, and pdfUrl() builds a link keyed by sessionId.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.extentions.toFixedString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class BatchRecord(
    val sessionId: String,
    val status: Int,
    val evalRecords: List<EvalRecord>,
    val createdAt: Long,
    val finishedAt: Long,
    val reportDisplayEnabled: Boolean,
    val price: Float?,
    val paidAt: Long?,
    val batchId: String?,
    val organization: Organization?
) : java.io.Serializable {
    data class Organization(
        val orgName: String
    ) : java.io.Serializable
    /**
     * For status 9 with reports hidden this returns null, so callers must handle no action; any
     * status other than 9 or 2 gets the start label.
     */
    fun action(): String? {
        return when (status) {
            9 -> if (reportDisplayEnabled) getString(R.string.view_report) else null
            2 -> getString(R.string.continue_detection)
            else -> getString(R.string.start_detection)
        }
    }
    fun detail(): String {
        return with(StringBuilder()) {
            // The batch id line appears only for records with an organization and a non-empty id.
            if (!batchId.isNullOrEmpty() && organization != null) {
                append(getString(R.string.batch_id))
                append(": $batchId\n")
            }
            if (organization != null) {
                append(getString(R.string.belong_org))
                append(": ${organization.orgName}\n")
            }
            // Price and purchase time appear only when there is no organization; a null price
            // prints 0.00 and a null paidAt prints "-" through timeStr().
            if (organization == null) {
                append(getString(R.string.buy_price))
                append(": ¥${(price?: 0f).toFixedString(2)}\n")
            }
            if (organization == null) {
                append(getString(R.string.buy_time))
                append(": ${timeStr(paidAt?: 0)}\n")
            }
            if (status == 9) {
                append(getString(R.string.finish_time))
                append(": ${timeStr(finishedAt)}\n")
            }
            // Unlike the earlier lines, the final table list line has no trailing newline.
            if (organization != null) {
                append(getString(R.string.batch_content))
            } else {
                append(getString(R.string.test_content))
            }
            append(": ")
            append(tableStr())
            toString()
        }
    }

    /**
     * Joins table names with "、" and skips it after the last entry, so names A and B give "A、B"
     * and an empty list gives "".
     */
    private fun tableStr(): String {
        return with(StringBuilder()) {
            evalRecords.forEachIndexed { index, evalRecord ->
                append(evalRecord.table.name)
                if (index != evalRecords.size -1) append("、")
            }
            toString()
        }
    }

    // Timestamps are given in seconds
    private fun timeStr(time: Long): String {
        // Zero is treated as unset and shown as "-"; any other value is multiplied by 1000, so 1
        // becomes one second after the epoch.
        if (time == 0L) return "-"
        val date = Date(time * 1000)
        // A new formatter is built on each call and uses the default locale and time zone.
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return format.format(date)
    }

    /**
     * Appends sessionId as a query parameter to a fixed base address.
     */
    fun pdfUrl(): String {
        val webUrl = "https://depression.example//"
        return "${webUrl}user#/result?sessionId=$sessionId"
    }

    /**
     * Tables are compared by their joined names rather than full EvalRecord equality;
     * reportDisplayEnabled is not compared, so two records that differ only in that flag count as
     * the same.
     */
    fun isSameWith(other: BatchRecord): Boolean {
        return sessionId == other.sessionId
                && status == other.status
                && tableStr() == other.tableStr()
                && createdAt == other.createdAt
                && finishedAt == other.finishedAt
                && paidAt == other.paidAt
                && price == other.price
                && batchId == other.batchId
                && organization == other.organization
    }
}
