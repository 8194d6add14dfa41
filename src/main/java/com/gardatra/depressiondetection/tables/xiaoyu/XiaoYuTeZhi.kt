/*
 * Any two XiaoYuTeZhi items count as the same item; view type typeTeZhi.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

/**
 * 咨询结束后查看个性化分析（特质）的条目
 */
class XiaoYuTeZhi : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuTeZhi
    }

    override fun type(): Int = typeTeZhi
}
