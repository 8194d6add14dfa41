/*
 * Plain data for one service offer: id, price text, month count, detail.
 */
package com.gardatra.depressiondetection.model.entity

data class CbtService(
        val id: Int,
        val price: String,
        val month: Int,
        val detail: String
)
