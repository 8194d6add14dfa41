/*
 * Callback that runs WaitAndRecordTask, which calls the fragment's waitAndRecord, inside the
 * fragment's ui block; that block must accept suspending code, since the task suspends.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

import com.gardatra.depressiondetection.extentions.ui

class StopRecordUiAction(private val fragment: QuestionFragment) : () -> Unit {
    override fun invoke() {
        fragment.ui {
            WaitAndRecordTask(fragment).invoke()
        }
    }
}
