/*
 * Parcelable record of a thought, a new thought and the effects of each, with a flag that decides
 * whether a chart bean is still produced.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.gardatra.depressiondetection.tables.treatment.XiaoYuBean
import com.gardatra.depressiondetection.tables.treatment.XiaoYuChartTocea

@Parcelize
data class ToceaChart(
    val thought: String,
    val effectOfOldThought: String,
    val effectOfNewThought: String,
    val newThought: String,
    @Transient
    var hasRead: Boolean = false
): Parcelable {
    /**
     * Wraps this chart only while hasRead is false; it never sets hasRead itself, so the caller
     * must.
     */
    fun nextXiaoYuBean(): XiaoYuBean? = if (hasRead) null else XiaoYuChartTocea(this)
}
