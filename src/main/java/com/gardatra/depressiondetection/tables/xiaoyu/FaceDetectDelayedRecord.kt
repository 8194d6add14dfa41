/*
 * After a one-second pause, marks the fragment as re-recording, disables the record button, then
 * queues the face-detection failure dialog.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay

class FaceDetectDelayedRecord(
    private val fragment: QuestionFragment
) {
    suspend operator fun invoke() {
        delay(1000L)
        fragment.isOnReRecord = true
        fragment.binding.ivRecord.isEnabled = false
        // launchWhenResumed holds the dialog back until the fragment is at least resumed.
        fragment.lifecycleScope.launchWhenResumed {
            FaceDetectFailedDialog(fragment)()
        }
    }

}
