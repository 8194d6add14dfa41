/*
 * Pairs a result string with a date string, and derives a parsed Date and a chart value from them.
 */
package com.gardatra.depressiondetection.model.entity

import com.gardatra.depressiondetection.utils.DateUtil

import java.util.Date

/*
    测试结果
 */
data class TestResult(
    val result: String,
    val date: String
) {

    companion object {
        val normal = "正常"
        val abnormal = "异常"
    }

    val date_2: Date
        get() = DateUtil.getDate(date)

    /**
     * Only an exact match with normal gives 0; abnormal or any other text gives 1.
     */
    val chartValue: Float
        get() = if (result == normal) 0f else 1f
}
