/*
 * Base for chat rows: type() picks the adapter's holder, and its default of -1 lands on the trait
 * holder; isSame() drives both diff checks.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

sealed class XiaoYuBean {
    open fun type(): Int {
        return -1
    }

    abstract fun isSame(bean: XiaoYuBean): Boolean

    companion object {
        const val typeLoading = 0
        const val typeQuestion = 1
        const val typeAnswer = 2
        const val typeTime = 3
        const val typeRecommend = 4
        const val typeTeZhi = 5
    }
}
