/*
 * A Parcelable coupon title and usage rule, so it can pass through Intents or Bundles.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponsDisplay(val couponsDiscountTitle: String, val couponsUseRule: String) : Parcelable
