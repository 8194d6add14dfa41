/*
 * Shows the batch report in a dialog, fetching it first with a loading dialog when none is cached.
 * A successful fetch stores the report on the fragment, and a failed one shows a toast.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import androidx.lifecycle.lifecycleScope
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.LoadingDialogUtils

class SeeTeZhiAction(
    private val fragment: QuestionFragment
) {

    private suspend fun fetchReportByApi() {
        LoadingDialogUtils.showR(
            fragment.lifecycleScope,
            fragment.childFragmentManager,
            {
                FetchTeZhiReport(fragment)()
            },
            true
        ).onSuccess(
            StoreBatchReport(fragment)
        ).onNotSuccess(ShowResultError)
    }

    suspend operator fun invoke() {
        // The report is fetched only while none is cached yet.
        if (fragment.batchReport == null) {
            fetchReportByApi()
        }
        // Read again after the fetch, so a just-stored report is shown right away and nothing is
        // shown after a failure.
        fragment.batchReport?.let {
            XiaoYuTeZhiDialog(it).show(fragment.childFragmentManager, null)
        }
    }

}
