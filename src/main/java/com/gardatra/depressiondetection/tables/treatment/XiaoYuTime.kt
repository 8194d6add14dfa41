/*
 * Timestamp item; isSame matches on the time string, and type() returns 12.
 */
package com.gardatra.depressiondetection.tables.treatment

data class XiaoYuTime(val time: String) : XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuTime && time == bean.time
    }

    override fun type(): Int {
        return 12
    }
}
