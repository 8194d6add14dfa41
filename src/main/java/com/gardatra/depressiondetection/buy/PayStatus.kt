package com.gardatra.depressiondetection.buy

/**
 * Any other int passed to PayResultActivity.launch is treated as unKnown.
 */
object PayStatus {
    // 支付状态
    const val success = 0       //支付成功
    const val cancel = 1        //取消支付
    const val unKnown = 2       //未知
}
