/*
 * Wraps a coupon list that may be null, so callers must null-check it.
 */
package com.gardatra.depressiondetection.model.entity

data class Coupons(val coupons: List<Coupon>?)
