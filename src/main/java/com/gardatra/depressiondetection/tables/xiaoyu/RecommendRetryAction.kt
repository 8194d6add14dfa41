/*
 * Retry callback of the recommendation error dialog that has the fragment request recommendations
 * again through getRecommend.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class RecommendRetryAction(
    private val fragment: QuestionFragment
) : () -> Unit {

    override fun invoke() {
        fragment.getRecommend()
    }

}
