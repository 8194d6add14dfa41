/*
 * Uploads the question's .mp4 and .wav files, storing the returned strings in urls[0] and urls[1],
 * then submits both with the answer through postQuestion. A slot is uploaded only while it is
 * empty, so running this again with the same array skips files already stored. If either slot is
 * still empty afterwards and the fragment is attached, a dialog offers finishing the activity or
 * retrying through UploadRetryAction. urls must have at least two slots.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.widget.TwoActionDialog

class UploadTask(
    private val urls: Array<String>,
    private val fragment: QuestionFragment,
    private val answer: String
) {
    suspend operator fun invoke() {
        // Keeps only the last failure message, so if both uploads fail, the .wav error is shown.
        var error: String? = null
        // A missing question id becomes -1 and a missing token becomes an empty string.
        if (urls[0].isEmpty()) {
            val path = fragment.viewModel.filePath(fragment.question?.id ?: -1, ".mp4")
            // A null success payload stores an empty string, which blocks submission but leaves
            // error null, so the dialog text becomes "null".
            when (val results = fragment.viewModel.upload(path, fragment.question?.qiniuToken ?: "")) {
                is Results.Success -> urls[0] = (results.data as String?) ?: ""
                else -> error = results.error()
            }
        }
        if (urls[1].isEmpty()) {
            val path = fragment.viewModel.filePath(fragment.question?.id ?: -1, ".wav")
            when (val results = fragment.viewModel.upload(path, fragment.question?.qiniuToken ?: "")) {
                is Results.Success -> urls[1] = (results.data as String?) ?: ""
                else -> error = results.error()
            }
        }
        // Both slots must be filled to submit; with only one filled, nothing is posted.
        if (urls[0].isNotEmpty() && urls[1].isNotEmpty()) {
            fragment.postQuestion(urls, answer)
        } else if (fragment.isAdded) {
            // Shown only while the fragment is attached, because getString and
            // childFragmentManager need an attached fragment.
            TwoActionDialog(
                error.toString(),
                actionTitle2 = fragment.getString(R.string.retry),
                action1 = UploadRetryFinishAction(fragment),
                action2 = UploadRetryAction(fragment, urls, answer)
            ).show(fragment.childFragmentManager, null)
        }
    }
}
