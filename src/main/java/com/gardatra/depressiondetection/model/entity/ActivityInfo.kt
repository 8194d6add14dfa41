package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 活动信息完整
 * */
@Parcelize
data class ActivityInfo(
    val activitySetting: ActivitySetting,
    val activityRules: ActivityRules,
    val activityInsidePage: ActivityInsidePage,
    val couponsDisplay: CouponsDisplay
) : Parcelable
