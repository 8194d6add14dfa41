/*
 * Parcelable amounts for tables: original, discount and pay amounts as strings, plus a coupon id.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TablesAmount(
    val originAmount: String,
    val disCountAmount: String,
    val payAmount: String,
    val couponsId: Int
): Parcelable
