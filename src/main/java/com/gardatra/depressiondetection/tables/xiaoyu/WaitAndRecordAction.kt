/*
 * Callback that simulates a tap on the record button only while that button is enabled; a disabled
 * button is left alone.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

class WaitAndRecordAction(private val fragment: QuestionFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.let {
            if (it.ivRecord.isEnabled) {
                it.ivRecord.performClick()
            }
        }
    }
}
