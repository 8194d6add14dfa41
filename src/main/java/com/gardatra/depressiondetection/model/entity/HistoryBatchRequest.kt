/*
 * Paged query: a page number, a page size and the status codes to include.
 */
package com.gardatra.depressiondetection.model.entity

data class HistoryBatchRequest(
    val page: Int,
    val pageSize: Int,
    val status: List<Int>,
)
