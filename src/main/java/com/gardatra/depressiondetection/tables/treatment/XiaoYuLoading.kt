package com.gardatra.depressiondetection.tables.treatment

/**
 * The waiting item shown while the next node loads.
 */
class XiaoYuLoading : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean = bean is XiaoYuLoading

    override fun type() = typeLoading
}
