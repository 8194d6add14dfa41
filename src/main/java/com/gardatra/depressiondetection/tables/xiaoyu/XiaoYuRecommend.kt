/*
 * XiaoYuBean of type 4 holding a RecommendTables value; isSame matches any other XiaoYuRecommend,
 * whatever tables it holds.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.model.entity.RecommendTables

data class XiaoYuRecommend(
    val recommendTables: RecommendTables
) : XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuRecommend
    }

    override fun type(): Int {
        return 4
    }
}
