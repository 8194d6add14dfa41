/*
 * One page of CBT orders paired with its PageBean paging data.
 */
package com.gardatra.depressiondetection.model.entity

data class CbtOrders(
    val orderList: List<CbtOrder>,
    val pager: PageBean
)
