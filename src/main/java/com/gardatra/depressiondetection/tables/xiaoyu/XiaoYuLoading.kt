/*
 * List item for which any other XiaoYuLoading counts as the same item.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

/**
 * 小语对话末尾的加载中条目
 */
class XiaoYuLoading : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuLoading
    }

    override fun type(): Int = typeLoading
}
