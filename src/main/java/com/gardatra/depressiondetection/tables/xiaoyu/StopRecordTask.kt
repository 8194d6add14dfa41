/*
 * Suspending task that stops the fragment's recording by calling stopRecord with true.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class StopRecordTask(private val fragment: QuestionFragment) {
    suspend operator fun invoke() {
        fragment.stopRecord(true)
    }
}
