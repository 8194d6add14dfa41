/*
 * Wraps RecommendTables; isSame is true for any XiaoYuRecommend whatever its tables hold, and
 * type() returns 13.
 */
package com.gardatra.depressiondetection.tables.treatment

import com.gardatra.depressiondetection.model.entity.RecommendTables

data class XiaoYuRecommend(val recommendTables: RecommendTables) :
    XiaoYuBean() {

    override fun isSame(bean: XiaoYuBean): Boolean {
        return bean is XiaoYuRecommend
    }

    override fun type(): Int {
        return 13
    }
}
