/*
 * Gson-mapped payment parameters; the JSON key "package" binds to packageX through SerializedName.
 */
package com.gardatra.depressiondetection.model.entity

import com.google.gson.annotations.SerializedName

data class WxPayInfo(
    val prepayid:String,
    val appid:String,
    val partnerid:String,
    @SerializedName("package")
    val packageX:String,
    val noncestr:String,
    val timestamp:String,
    val sign:String
)
