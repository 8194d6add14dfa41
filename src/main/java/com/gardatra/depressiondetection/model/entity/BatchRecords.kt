/*
 * Holds one page of BatchRecord entries together with its PageBean paging data.
 */
package com.gardatra.depressiondetection.model.entity

data class BatchRecords(
    val page: PageBean,
    val records: List<BatchRecord>
)
