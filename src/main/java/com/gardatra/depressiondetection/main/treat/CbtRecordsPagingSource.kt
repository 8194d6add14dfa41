/*
 * Loads CBT thought records with the given status for the Paging library. load treats every
 * Refresh as an initial load. For those, innerLoad widens the request into one block starting at
 * page 1 and reaching past the key, so a list restored around the position from refreshPosition
 * arrives in one response.
 */
package com.gardatra.depressiondetection.main.treat

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.Results

class CbtRecordsPagingSource(
    private val status: Int,
    val service: ApiService,
    val refreshPosition: () -> Int
) : PagingSource<Int, CbtRecord>() {
    private suspend fun innerLoad(
        isInitial: Boolean,
        params: LoadParams<Int>
    ): LoadResult<Int, CbtRecord> {
        LogUtils.e(isInitial, params.key)
        var currentPage = params.key ?: 1
        // A refresh always requests page 1, because the enlarged size below already covers the
        // pages before the key.
        val curPage = if (isInitial) 1 else currentPage
        // An initial load fetches every page up to the key in a single request
        val loadSize = if (isInitial) {
            // currentPage is advanced so that nextKey follows the widened block. For example, key
            // 3 with loadSize 10 requests 40 items from page 1, and a full result gives nextKey 5.
            val temp = currentPage + 1
            currentPage = temp
            temp * params.loadSize
        } else {
            params.loadSize
        }
        val response = service.getCbtUserThoughts(
            curPage,
            loadSize,
            status
        )

        val prevKey =
            if (curPage > 1) curPage - 1 else null
        return if (response is Results.Success) {
            val orders = response.data
            val itemCount = orders?.thoughts?.size ?: 0
            // A short page ends appending, and a missing list counts as zero items.
            val nextKey = if (itemCount < loadSize) null else currentPage + 1

            LogUtils.e(prevKey, nextKey)
            LoadResult.Page(
                data = orders?.thoughts ?: emptyList(),
                prevKey = prevKey,
                nextKey = nextKey
            )
        } else {
            LoadResult.Error(Throwable(message = response.error()))
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CbtRecord> {
        return innerLoad(params is LoadParams.Refresh, params)
    }

    override fun getRefreshKey(state: PagingState<Int, CbtRecord>): Int? {
        LogUtils.e("key: ${refreshPosition()}")
        // Turns the item position into its 1-based page, e.g. position 25 with pageSize 10 gives
        // key 3.
        return refreshPosition() / state.config.pageSize + 1
    }
}
