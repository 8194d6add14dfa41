/*
 * Paging metadata: current page, page size, total rows and total pages.
 */
package com.gardatra.depressiondetection.model.entity

data class PageBean(
        val page: Int,
        val pageSize: Int,
        val totalRow: Int,
        val totalPage: Int
)
