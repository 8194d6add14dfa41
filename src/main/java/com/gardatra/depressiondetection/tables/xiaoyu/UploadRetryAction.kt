/*
 * Callback that reruns the fragment's upload with the same urls array and answer; the array object
 * is passed on, not copied.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class UploadRetryAction(
    private val fragment: QuestionFragment,
    private val urls: Array<String>,
    private val answer: String
) : () -> Unit {
    override fun invoke() {
        fragment.upload(urls, answer)
    }
}
