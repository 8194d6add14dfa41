package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 轮播图
 * */
@Parcelize
data class ActivityBanner(
    val activityId: String,
    val name: String,
    val banner: String,
    val pageSettingType: Int,
    val pageTopic: String,
    val pageObject: String,
    val pageTime: String,
    val pageNumberLimit: String,
    val pageIntroduction: String,
    val pageImage: String,
    val availableCoupons: Boolean
) : Parcelable
