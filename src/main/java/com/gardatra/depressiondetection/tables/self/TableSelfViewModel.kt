/*
 * Loads and submits the questions of a table over the Retrofit ApiService and keeps the current
 * question in the question property. getFirstQuestion runs in its own coroutine and reports
 * progress only through status. The suspend methods return their results to the caller. Each
 * submit posts the answer first and fetches the next question or finishes the table only if that
 * post succeeds.
 */
package com.gardatra.depressiondetection.tables.self

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.utils.FToastUtils

class TableSelfViewModel : ViewModel() {
    private val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Starts as LOADING, so observers see a loading state before any request is made.
     */
    val status = MutableLiveData(Status.LOADING)



    fun getFirstQuestion(tableCode: String) {
        ui(this) {
            status.value = Status.LOADING
            val sessionId = AppViewModel.get().sessionId()
            // A null or empty session id ends the load as ERROR without a network call.
            if (sessionId.isNullOrEmpty()) {
                status.value = Status.ERROR
                return@ui
            }
            // Only status is set here; the question itself is stored by getTableQuestion.
            when (
                val rs = getTableQuestion(sessionId, tableCode)
            ) {
                is Results.Success -> {
                    status.value = Status.SUCCESS
                }
                else -> {
                    status.value = Status.ERROR
                    FToastUtils.showShort(rs.error())
                }
            }
        }
    }

    /**
     * Holds the most recently fetched question. getTableQuestion clears it on a failed fetch,
     * while postQuestionAndGetNext only ever replaces it.
     */
    var question: Question? = null

    suspend fun getTableQuestion(
        sessionId: String,
        tableCode: String,
        questionId: Int? = null
    ): Results<Question> {
        val rs = service.getQuestion(sessionId, tableCode, questionId)
        // Any non-success result sets question to null, so it never keeps a question from an
        // earlier call after a failed fetch.
        question = if (rs is Results.Success) rs.data else null
        return rs
    }


    suspend fun postQuestionAndGetNext(
        answer: OneQuestionAnswer,
        sessionId: String,
        tableCode: String,
        questionId: Int
    ): IResults {
        val rs = service.postQuestion(answer)
        // A failed post is returned as is, and no next question is requested.
        if (rs !is Results.Success) {
            return rs
        }
        val rs2 = service.getQuestion(sessionId, tableCode, questionId)
        // A success without a question leaves the previous question in place, but rs2 is still
        // returned so the caller can inspect it.
        if (rs2 is Results.Success && rs2.data?.hasQuestion() == true) {
            question = rs2.data
        }
        return rs2
    }

    suspend fun postQuestionAndFinish(
        answer: OneQuestionAnswer,
        sessionId: String,
        tableCode: String
    ): IResults {
        val rs = service.postQuestion(answer)
        if (rs !is Results.Success) {
            return rs
        }
        // The finish request is sent only after the answer post succeeds; its result becomes the
        // method's result.
        return service.finishTable(FinishTableRequest(sessionId, tableCode))
    }


    /**
     * Finishes the table without posting any answer first.
     */
    suspend fun finishTable(sessionId: String, tableCode: String): IResults =
        service.finishTable(FinishTableRequest(sessionId, tableCode))
}
