package com.gardatra.depressiondetection.model.entity

/**
 * 轮播图
 * */
data class ActivityBanners(
    val activityBanner: List<ActivityBanner>
)
