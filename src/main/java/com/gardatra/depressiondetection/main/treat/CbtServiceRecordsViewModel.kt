/*
 * Supplies the paging flow of CBT orders that the records activity collects. Pages of 20 start at
 * key 1 and are loaded by CbtServicePagingSource through the Retrofit ApiService.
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
import com.gardatra.depressiondetection.model.entity.CbtOrder
import kotlinx.coroutines.flow.Flow

class CbtServiceRecordsViewModel : ViewModel() {



    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)


    lateinit var pagingFlow: Flow<PagingData<CbtOrder>>

    fun initPaging() {
        pagingFlow = Pager(
            config = PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
                prefetchDistance = 20
            ),
            initialKey = 1
            , pagingSourceFactory = {
                CbtServicePagingSource(service)
            }
        ).flow
            .cachedIn(viewModelScope)


    }
}
