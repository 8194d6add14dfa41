/*
 * Supplies paged lists of BatchRecord test records, with each page loaded by a
 * TestRecordsPagingSource built on the shared ApiService. Call initPaging before reading
 * testRecordPagingFlow, while buildPaging returns a new flow on each call. Both flows are cached
 * in viewModelScope, so collectors share the loaded pages until the ViewModel is cleared.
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
import com.gardatra.depressiondetection.model.entity.BatchRecord
import kotlinx.coroutines.flow.Flow

class TestRecordsViewModel: ViewModel() {

    private val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    /**
     * Reading this before initPaging throws UninitializedPropertyAccessException, and calling
     * initPaging again replaces the flow.
     */
    lateinit var testRecordPagingFlow: Flow<PagingData<BatchRecord>>

    fun getService() = service

    fun initPaging(isOrg: Boolean) {
        // Paging starts at key 1 and loads 20 items per page, including the first load.
        testRecordPagingFlow = Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20), initialKey = 1, pagingSourceFactory = {
            TestRecordsPagingSource(isOrg, service)
        }).flow.cachedIn(viewModelScope)
    }

    /**
     * A list like initPaging's, of the records in status (comma-separated codes, which only the
     * organization request takes); each new paging source reads refreshPosition to pick its
     * refresh key.
     */
    fun buildPaging(isOrg: Boolean, status: String?, refreshPosition: () -> Int): Flow<PagingData<BatchRecord>> =
        Pager(PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20), initialKey = 1, pagingSourceFactory = {
            TestRecordsPagingSource(isOrg, service, status, refreshPosition)
        }).flow.cachedIn(viewModelScope)
}
