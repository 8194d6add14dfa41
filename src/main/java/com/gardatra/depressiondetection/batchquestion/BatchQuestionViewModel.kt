/*
 * Activity-scoped state shared by the batch question pages. currentPosition starts at 0 and
 * selects the host's title. The suspend functions forward to the Retrofit ApiService, so they must
 * run in a coroutine, and network failures surface to the caller.
 */
package com.gardatra.depressiondetection.batchquestion

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.BatchQuestionResult
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.UpdateBatchStatusRequest

class BatchQuestionViewModel : ViewModel() {

    private val service = HttpModule.retrofit.create(ApiService::class.java)

    var currentPosition = MutableLiveData(0)

    suspend fun uploadInfo(batchQuestionResult: BatchQuestionResult): IResults {
        return service.uploadInfo(batchQuestionResult)
    }

    /**
     * Wraps the bare session id in the request body the API takes.
     */
    suspend fun updateBatchStatus(sessionId: String): IResults {
        return service.updateBatchStatus(UpdateBatchStatusRequest(sessionId))
    }
}
