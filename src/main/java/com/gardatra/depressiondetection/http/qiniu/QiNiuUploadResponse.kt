/*
 * Holds the key, info and JSON response that a Qiniu upload completion reports, as one value.
 */
package com.gardatra.depressiondetection.http.qiniu

import com.qiniu.android.http.ResponseInfo
import org.json.JSONObject

data class QiNiuUploadResponse(
    val key: String?,
    val info: ResponseInfo,
    val response: JSONObject?
)
