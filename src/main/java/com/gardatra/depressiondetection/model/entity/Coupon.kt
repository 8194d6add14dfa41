/*
 * Holds one coupon record; its status field is compared against the string codes in the companion
 * object.
 */
package com.gardatra.depressiondetection.model.entity

data class Coupon(
        val activityId: String,
        val couponsDiscountTitle: String,
        val status: String,
        val startTime: Long,
        val endTime: Long,
        val couponsUseRule: String
) {
    /**
     * Status codes are strings, so compare them as text.
     */
    companion object {
        const val notUsed = "1"//未使用
        const val used = "3"//已使用
        const val outOfDate = "4"//已过期
    }
}
