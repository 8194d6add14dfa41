/*
 * Suspending task that delegates directly to the fragment's waitAndRecord.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class WaitAndRecordTask(private val fragment: QuestionFragment) {
    suspend operator fun invoke() {
        fragment.waitAndRecord()
    }
}
