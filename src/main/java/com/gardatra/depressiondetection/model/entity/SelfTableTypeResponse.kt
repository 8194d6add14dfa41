/*
 * Holds one page of table types together with its PageBean paging data.
 */
package com.gardatra.depressiondetection.model.entity

data class SelfTableTypeResponse(
    val pager: PageBean,
    val tables: List<SelfTableType>
)
