/*
 * Stops the current recording, passing false, then suspends in waitAndRecord to record again.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class FaceDetectRecordSuspend(
    private val fragment: QuestionFragment
) {

    suspend operator fun invoke() {
        fragment.stopRecord(false)
        fragment.waitAndRecord()
    }

}
