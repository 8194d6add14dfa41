/*
 * Evaluation of one table, where a finishedAt of 0 means unfinished; finish() sets that time in
 * place.
 */
package com.gardatra.depressiondetection.model.entity

data class EvalRecord(
    val createdAt: Long,
    var finishedAt: Long,
    val table: TableInfo
) : java.io.Serializable {
    fun finished(): Boolean {
        return finishedAt != 0L
    }

    fun finish(time: Long) {
        finishedAt = time
    }
}
