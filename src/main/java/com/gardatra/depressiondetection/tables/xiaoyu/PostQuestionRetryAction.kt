/*
 * Callback that submits the same urls array and answer again through the fragment's postQuestion,
 * for use as a retry choice.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class PostQuestionRetryAction(
    private val fragment: QuestionFragment,
    private val urls: Array<String>,
    private val answer: String
) : () -> Unit {
    override fun invoke() {
        fragment.postQuestion(urls, answer)
    }
}
