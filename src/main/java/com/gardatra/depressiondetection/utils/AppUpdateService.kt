/*
 * Declares a Retrofit endpoint that posts a string map to the version-check path and returns the
 * parsed Results of updateInfo.
 */
package com.gardatra.depressiondetection.utils

import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.updateInfo
import retrofit2.http.Body
import retrofit2.http.POST

interface AppUpdateService {
    @POST("api/app/version/check")
    suspend fun checkVersion(@Body data: Map<String, String>): Results<updateInfo>
}
