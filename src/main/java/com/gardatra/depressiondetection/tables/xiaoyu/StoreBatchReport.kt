/*
 * Success handler for the report fetch; the report cached on the fragment lets SeeTeZhiAction skip
 * later requests.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.model.entity.XiaoYuReport

class StoreBatchReport(
    private val fragment: QuestionFragment
) : (XiaoYuReport) -> Unit {

    override fun invoke(report: XiaoYuReport) {
        fragment.batchReport = report
    }

}
