/*
 * Holds the API service and builds the paged record stream for the records screen. It also fetches
 * a single report by session id.
 */
package com.gardatra.depressiondetection.main.my

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuRecord
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import kotlinx.coroutines.flow.Flow

class XiaoYuRecordsViewModel : ViewModel() {
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)


    /**
     * Each invalidation creates a fresh paging source with the same status and position callback.
     * cachedIn keeps the loaded pages in viewModelScope, so collectors that resubscribe reuse
     * them.
     */
    fun buildPaging(status: String?, refreshPostion: () -> Int): Flow<PagingData<XiaoYuRecord>> =
        Pager(
            PagingConfig(
                pageSize = 10,
                prefetchDistance = 10,
                initialLoadSize = 10,
            ),
            initialKey = 1,
            pagingSourceFactory = {
                XiaoYuRecordsPagingSource(status, service,refreshPostion)
            }
        ).flow.cachedIn(viewModelScope)


    /**
     * This returns the service's result unchanged, so the caller handles both success and error.
     */
    suspend fun getTeZhi(sessionId: String): Results<XiaoYuReport> {
        return service.getXiaoYuReport(sessionId)
    }
}
