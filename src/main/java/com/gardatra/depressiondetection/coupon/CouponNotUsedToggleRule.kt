/*
 * Inverts a shared Boolean state on each call. Writing a MutableState makes Compose recompose
 * whatever reads it.
 */
package com.gardatra.depressiondetection.coupon

import androidx.compose.runtime.MutableState

private class CouponNotUsedToggleRule(private val showRule: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showRule.value = !showRule.value
    }
}
