/*
 * List item wrapping a ToceaChart; isSame is always false, so no two such items ever match.
 */
package com.gardatra.depressiondetection.tables.treatment

import com.gardatra.depressiondetection.model.entity.ToceaChart

data class XiaoYuChartTocea(val chart: ToceaChart) : XiaoYuBean() {
    override fun isSame(bean: XiaoYuBean): Boolean = false

    override fun type() = typeChartTocea

}
