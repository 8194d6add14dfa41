/*
 * XiaoYuBean of type 3 carrying a time label; it matches another only when the time text is equal.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

/**
 * 用于显示时间
 */
data class XiaoYuTime(
    val time: String
): XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuTime && time == bean.time
    }

    override fun type(): Int = 3
}
