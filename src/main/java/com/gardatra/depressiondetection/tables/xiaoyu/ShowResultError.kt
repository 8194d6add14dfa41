/*
 * Failure handler for the report fetch that shows the result's error as a short toast; it keeps no
 * state, so one shared object is enough.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import com.gardatra.depressiondetection.utils.FToastUtils

object ShowResultError : (Results<XiaoYuReport>) -> Unit {

    override fun invoke(result: Results<XiaoYuReport>) {
        FToastUtils.showShort(result.error())
    }

}
