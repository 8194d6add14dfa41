/*
 * Builds a one-button dialog with cancellable set to false and wires its button to
 * FaceDetectRetryAction for the same fragment.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.widget.OneActionDialog

class FaceDetectFailedDialog(
    private val fragment: QuestionFragment
) {

    operator fun invoke() {
        val okButtonText = fragment.getString(R.string.ok)
        val oneActionDialog =
            OneActionDialog(
                content = "未识别到全部人脸，请重做本题",
                actionTitle = okButtonText,
                action = FaceDetectRetryAction(fragment),
                cancellable = false
            )
        // Using the child fragment manager ties the dialog to this fragment rather than the
        // activity; no tag is given.
        oneActionDialog.show(fragment.childFragmentManager, null)
    }

}
