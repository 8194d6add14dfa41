package com.gardatra.depressiondetection.model.entity

/**
 * Pairs the Alipay order string with its order id.
 */
data class OrderInfo(
        val alipayOrderInfo:String,
        val orderId:String
) {
    // Set when the order is paid through WeChat
    val wxPayInfo: WxPayInfo? = null
}
