/*
 * Retry callback that reloads the question, passing the midwayBackBool given at construction
 * unchanged to getQuestion.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class RetryQuestionAction(
    private val fragment: QuestionFragment,
    private val midwayBackBool: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.getQuestion(midwayBackBool)
    }

}
