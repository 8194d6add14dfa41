/*
 * Pairs a list of XiaoYuRecord entries with its PageBean paging information.
 */
package com.gardatra.depressiondetection.model.entity

data class XiaoYuRecords(
    val page: PageBean,
    val records: List<XiaoYuRecord>,
)
