/*
 * Wraps the ApiService built from HttpModule.retrofit so a screen can load the question set, send
 * each answered Question and finish the table, each as a suspend call; id and isContinuePassed are
 * state that callers set and read between these calls.
 */
package com.gardatra.depressiondetection.tables.treatment

import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.Question

class XiaoYuTreatViewModel : ViewModel() {

    var id: Int? = null

    var isContinuePassed = true

    private val service =
        HttpModule.retrofit.create(ApiService::class.java)

    /**
     * Calls continueCbt with id only when midwayBackBool is true and id is set, and clears
     * isContinuePassed on that path; otherwise it fetches questions and passes the flag through.
     */
    suspend fun getQuestion(midwayBackBool: Boolean) =
        if (midwayBackBool && id != null) {
            isContinuePassed = false
            service.continueCbt(mapOf("id" to id!!))
        } else {
            service.getCbtQuestions(midwayBackBool)
        }

    suspend fun postQuestion(question: Question) = service.postCbtQuestions(question)

    suspend fun finishTable(request: FinishTableRequest) = service.finishTable(request)
}
