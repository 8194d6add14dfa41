/*
 * Parcelable report holding a nullable TraitsShow, so it can travel inside Android Parcels and
 * Bundles.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class XiaoYuReport(
    val traitsShow: TraitsShow?,
): Parcelable
