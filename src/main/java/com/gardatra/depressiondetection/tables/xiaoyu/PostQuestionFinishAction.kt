/*
 * Callback that closes the QuestionFragment's host activity; requireActivity throws if the
 * fragment is detached.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class PostQuestionFinishAction(private val fragment: QuestionFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
