/*
 * Cancel callback of the recommendation error dialog; finishes the host activity, as
 * FinishActivityAction does.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class RecommendFinishAction(
    private val fragment: QuestionFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().finish()
    }

}
