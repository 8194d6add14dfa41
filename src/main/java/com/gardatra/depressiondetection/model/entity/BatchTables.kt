/*
 * Batch session whose counting methods consider only unfinished EvalRecords. Calling filter()
 * mutates evalRecords in place and returns this same instance, not a copy.
 */
package com.gardatra.depressiondetection.model.entity

data class BatchTables(
    val sessionId: String,
    var status: Int,
    var evalRecords: List<EvalRecord>,
    val createdAt: Long,
    val finishedAt: Long,
    val aiEvalCamEnabled: Boolean,
    val reportDisplayEnabled: Boolean
) {
    fun filter(): BatchTables {
        evalRecords = evalRecords.filter { !it.finished() }
        return this
    }

    fun aiEvalCamEnabled(): Boolean {
        if (!aiEvalCamEnabled) return false
        // True only when the flag is set and at least one unfinished table has type 2.
        return evalRecords.filter { !it.finished() }.any { it.table.type == 2 }
    }

    fun hasTodoOtherTable(): Boolean {
        return evalRecords.filter { !it.finished() }.any { it.table.type == 2 }
    }

    fun number(): Int {
        return evalRecords.filter { !it.finished() }.size
    }

    /**
     * Sums the minute bounds of unfinished tables; for example, 10–15 and 5–5 give "15~20", equal
     * sums give a single number, and no tables give "0".
     */
    fun timeRange(): String {
        var minTimeTotalMinute = 0
        var maxTimeTotalMinute = 0
        evalRecords.filter { !it.finished() }.forEach {
            minTimeTotalMinute += it.table.minTimeMinute
            maxTimeTotalMinute += it.table.maxTimeMinute
        }
        return if (minTimeTotalMinute == maxTimeTotalMinute) {
            "$minTimeTotalMinute"
        } else {
            "$minTimeTotalMinute~$maxTimeTotalMinute"
        }
    }
}
