/*
 * Holds the home screen's state for fetching and submitting questionnaire tables through
 * ApiService. getUncompletedTables and getHistoryBatches store their payloads in uncompletedTables
 * and historyBatches only on success, so a failed call leaves the earlier cached value in place.
 * The cached sessionId and the user's selectedTables drive getTodoTables and uploadSelectedTables,
 * so getUncompletedTables must succeed before either one can return tables or send a request.
 */
package com.gardatra.depressiondetection.home

import androidx.lifecycle.ViewModel

import com.gardatra.depressiondetection.AppViewModel
import com.gardatra.depressiondetection.entity.HistoryBatch
import com.gardatra.depressiondetection.entity.IResults
import com.gardatra.depressiondetection.entity.Results
import com.gardatra.depressiondetection.entity.TableInfo
import com.gardatra.depressiondetection.entity.UncompletedTables
import com.gardatra.depressiondetection.entity.UploadInfoRequest
import com.gardatra.depressiondetection.entity.UploadSelectedTablesRequest
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule

class HomeViewModel : ViewModel() {


    /**
     * Created once for each view model from the shared Retrofit instance.
     */
    private val service = HttpModule.retrofit.create(ApiService::class.java)

    var uncompletedTables: UncompletedTables? = null

    /**
     * Being a set, adding a TableInfo that equals one already present leaves a single entry.
     */
    val selectedTables = mutableSetOf<TableInfo>()

    // Selected tables ordered by id, or all uncompleted tables when nothing is selected
    fun getTodoTables(): List<TableInfo>? {
        return if (selectedTables.isEmpty()) {
            uncompletedTables?.tables
        } else {
            selectedTables.sortedBy { it.id }.toList();
        }
    }

    fun sessionId(): String? {
        return uncompletedTables?.sessionId
    }

    suspend fun getUncompletedTables(): IResults {
        val results = service.getUncompletedTables()
        if (results is Results.Success) {
            uncompletedTables = results.data
        }
        return results
    }

    suspend fun uploadInfo(uploadInfoRequest: UploadInfoRequest): IResults {
        return service.uploadInfo(uploadInfoRequest)
    }

    var historyBatches: java.util.ArrayList<HistoryBatch>? = null

    suspend fun getHistoryBatches(): IResults {
        // If AppViewModel holds no phone number, no request is sent and an error result is
        // returned instead.
        val phone = AppViewModel.get().phone ?: return IResults.e("手机号码为空")
        val results = service.getHistoryBatchs(phone)
        if (results is Results.Success) {
            historyBatches = results.data
        }
        return results
    }

    suspend fun uploadSelectedTables(): IResults {
        // Both guards return an error result before any network call, so a request is never sent
        // without a session or with an empty selection.
        val sessionId = uncompletedTables?.sessionId
        if (sessionId == null) {
            return IResults.e("sessionId为空")
        }
        if (selectedTables.isEmpty()) {
            return IResults.e("未选择量表")
        }
        val requestBody =
            UploadSelectedTablesRequest(sessionId, selectedTables.map { it.title }.toList())
        return service.uploadSelectedTables(requestBody)
    }
}
