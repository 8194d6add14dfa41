/*
 * Wraps the suspending re-record step as a plain () -> Unit callback for dialog buttons.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

class FaceDetectRetryAction(
    private val fragment: QuestionFragment
) : () -> Unit {

    override fun invoke() {
        // UNDISPATCHED runs the block on the caller's thread until its first suspension.
        fragment.lifecycleScope.launch(start = CoroutineStart.UNDISPATCHED) {
            FaceDetectRecordSuspend(fragment)()
        }
    }

}
