package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.RecommendTables
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.widget.TwoActionDialog

class RecommendErrorDialog(
    private val result: Results<RecommendTables>,
    private val fragment: QuestionFragment
) {

    /**
     * Shows the failed result's error text. The cancel button is hidden, so only the center button
     * is offered.
     */
    operator fun invoke() {
        val twoActionDialog = TwoActionDialog(
            message = result.error().toString(),
            centerButtonText = fragment.getString(R.string.retry),
            onCenterClick = RecommendFinishAction(fragment),
            onCancelClick = RecommendRetryAction(fragment),
            isShowCancelButton = false,
        )
        twoActionDialog.show(fragment.childFragmentManager, null)
    }

}
