/*
 * Shows a two-button dialog for a failed recommendation request, using the failed result's error
 * as the text.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.RecommendTables
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.widget.TwoActionDialog

/**
 * Only error() of the result is read; a successful result would still be turned into text.
 */
class RecommendErrorDialog(
    private val result: Results<RecommendTables?>,
    private val fragment: QuestionFragment
) {

    /**
     * Shows the failed result's error text: cancel closes the screen, retry asks again.
     */
    operator fun invoke() {
        // Only actionTitle2 is set, so the first button keeps its default title; toString renders
        // whatever error() returns.
        val twoActionDialog = TwoActionDialog(
            content = result.error().toString(),
            actionTitle2 = fragment.getString(R.string.retry),
            action1 = RecommendFinishAction(fragment),
            action2 = RecommendRetryAction(fragment),
        )
        twoActionDialog.show(fragment.childFragmentManager, null)
    }

}
