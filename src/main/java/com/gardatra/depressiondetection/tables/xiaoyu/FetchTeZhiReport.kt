/*
 * Asks the fragment's view model for the report of the current session and returns its Results
 * wrapper as is.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuReport

class FetchTeZhiReport(
    private val fragment: QuestionFragment
) {

    suspend operator fun invoke(): Results<XiaoYuReport> {
        // A missing session id is sent as an empty string instead of null.
        return fragment.viewModel.getTeZhi(AppViewModel.get().sessionId() ?: "")
    }

}
