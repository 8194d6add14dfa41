/*
 * Fetches the batch report for a session through the Retrofit ApiService, polling until the result
 * is no longer Results.Error.
 */
package com.gardatra.depressiondetection.result

import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.Results
import kotlinx.coroutines.delay

class ResultViewModel : ViewModel() {
    private val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Has no retry limit: it returns only once a non-error result arrives, or stops when the
     * calling coroutine is cancelled during delay.
     */
    suspend fun getResult(sessionId:String):IResults{
        var results = service.getBatchReport(sessionId)
        // Retry every 5 seconds until the report is no longer an error
        while (results is Results.Error){
            delay(5*1000)
            results = service.getBatchReport(sessionId)
        }
        return results
    }
}
