/*
 * Builds the paged stream of CBT records for one status, in pages of ten items, using an
 * ApiService created from the shared Retrofit instance.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtRecord

import kotlinx.coroutines.flow.Flow

class CbtRecordsViewModel : ViewModel() {
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    fun buildPaging(status: Int, refreshPostion: () -> Int): Flow<PagingData<CbtRecord>> {
        return Pager(
            config = PagingConfig(pageSize = 10, prefetchDistance = 10, initialLoadSize = 10),
            initialKey = 1
        ) {
            // The factory builds a fresh source after each invalidation, reusing the same status
            // and position callback. cachedIn keeps the loaded data in viewModelScope for later
            // collectors.
            CbtRecordsPagingSource(status, service, refreshPostion)
        }.flow.cachedIn(viewModelScope)
    }
}
