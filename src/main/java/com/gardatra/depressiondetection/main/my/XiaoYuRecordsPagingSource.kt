/*
 * Loads XiaoYuRecord pages from the API for a status filter, with 1-based integer page keys. A
 * refresh requests one enlarged block starting at page 1, and later appends fetch one page each.
 * The refresh key comes from a caller-supplied position.
 */
package com.gardatra.depressiondetection.main.my

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuRecord

class XiaoYuRecordsPagingSource(
    private val status: String?,
    val service: ApiService,
    val refreshPosition : ()->Int
) : PagingSource<Int, XiaoYuRecord>() {

    private suspend fun innerLoad(
        isInitial: Boolean,
        params: LoadParams<Int>
    ): LoadResult<Int, XiaoYuRecord> {
        // With key 3 and loadSize 10, a refresh requests page 1 with size 40 and sets nextKey to
        // 5. An append with key 5 then requests page 5 with size 10, which is items 40 to 49.
        val key = params.key ?: 1
        // A refresh reloads every page up to the current key in a single request
        val pageNum = if (isInitial) 1 else key
        val page = if (isInitial) key + 1 else key
        val loadSize = if (isInitial)
            params.loadSize * page
        else
            params.loadSize

        val res = service.getXiaoYuTestRecords(pageNum, loadSize, status)
        // No previous key exists once page 1 is reached, so no prepend happens after a refresh.
        val preKey = if (pageNum > 1) pageNum - 1 else null
        if (res is Results.Success) {
            val list = res.data?.records ?: listOf()
            // A page shorter than requested marks the end of the data.
            val nextKey = if (list.size < loadSize) null else page + 1
            return LoadResult.Page(list, preKey, nextKey)
        } else {
            return LoadResult.Error(Throwable(res.error()))

        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, XiaoYuRecord> =
        innerLoad(params is LoadParams.Refresh, params)


    /**
     * With a position of 25 and a pageSize of 10, this gives 25/10+1 = 3. The callback is invoked
     * twice.
     */
    override fun getRefreshKey(state: PagingState<Int, XiaoYuRecord>): Int? {
        LogUtils.e("key: ${refreshPosition.invoke()}")
        val index = refreshPosition.invoke()/state.config.pageSize + 1
        return index
    }
}
