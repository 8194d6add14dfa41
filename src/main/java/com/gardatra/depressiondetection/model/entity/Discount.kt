/*
 * A Parcelable pair of Float amounts, so it can pass through Intents or Bundles.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Discount(val fullAmount: Float,val discountAmount: Float) : Parcelable
