/*
 * Loads pages of CBT service orders, numbering pages from 1. A non-success response becomes a load
 * error carrying the response's error message.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.model.entity.CbtOrder
import com.gardatra.depressiondetection.model.entity.Results

class CbtServicePagingSource(
    val service: ApiService,
) : PagingSource<Int, CbtOrder>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CbtOrder> {
        val curPage = params.key ?: 1
        val response = service.getCbtServiceOrders(
            curPage,
            params.loadSize,
        )

        val prevKey =
            if (curPage > 1) curPage - 1 else null
        return if (response is Results.Success) {
            val orders = response.data
            val itemCount = orders?.orderList?.size?:0
            // A page shorter than the requested size ends appending. A final page holding exactly
            // loadSize items therefore causes one more request, which comes back empty.
            val nextKey = if (itemCount < params.loadSize) null else curPage + 1

            LoadResult.Page(
                data = orders?.orderList?: emptyList(),
                prevKey = prevKey,
                nextKey = nextKey
            )
        } else {
            LoadResult.Error(Throwable(message = response.error()))
        }
    }

    override fun getRefreshKey(state: PagingState<Int, CbtOrder>): Int? {
        // Every refresh restarts from page 1, whatever the current scroll position.
        return 1
    }
}
