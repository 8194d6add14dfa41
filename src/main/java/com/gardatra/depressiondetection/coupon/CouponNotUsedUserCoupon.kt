/*
 * Binds one coupon to a callback, giving a no-argument action that passes that same coupon on
 * every call.
 */
package com.gardatra.depressiondetection.coupon

import com.gardatra.depressiondetection.model.entity.Coupon

private class CouponNotUsedUserCoupon(private val userCoupon: (Coupon) -> Unit, private val coupon: Coupon) : () -> Unit {
    override fun invoke() {
        userCoupon(coupon)
    }
}
