/*
 * Purchase request with chosen tables, camera flag, total and a payment method string from the
 * companion.
 */
package com.gardatra.depressiondetection.model.entity

data class Order (
        val tables: List<String>,
        val aiEvalCamEnabled: Boolean,
        val totalAmount:Float,
        val payMethod: String
){
    companion object {
        const val aliPay = "alipay"

        const val wechatPay = "wechatpay"
    }
}
