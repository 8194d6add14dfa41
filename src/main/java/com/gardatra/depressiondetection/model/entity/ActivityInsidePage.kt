/*
 * Holds one activity's inner-page details; Gson reads them from JSON, mapping the key "object" to
 * objectX because object is a Kotlin keyword, and Parcelize lets the class be passed between
 * Android components.
 */
package com.gardatra.depressiondetection.model.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * 活动内页介绍
 * */
@Parcelize
data class ActivityInsidePage(
    val settingType: Int,
    val topic: String,
    @SerializedName("object")
    val objectX: String,
    val time: String,
    val numberLimit: String,
    val introduction: String,
    val image: String
) : Parcelable {
    companion object {
        /**
         * A named settingType value (1) that code can compare against settingType.
         */
        const val settingTypeTemplete = 1
    }
}
