/*
 * Loads test records page by page for Paging, calling the organisation or individual endpoint
 * according to isOrg. Pages are numbered from 1, and Paging's load size is sent as the page size.
 * The status filter is passed only to the organisation request. An empty page ends the list, and a
 * failed result becomes a LoadResult.Error carrying the result's error text.
 */
package com.gardatra.depressiondetection.main.my

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.model.entity.Results

class TestRecordsPagingSource(
    private val isOrg: Boolean,
    val service: ApiService,
    private val status: String? = null,
    private val refreshPosition: () -> Int = { 0 }
) : PagingSource<Int, BatchRecord>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, BatchRecord> {
        // A null key means the first load, which starts at page 1.
        val page = params.key ?: 1
        val results = if (isOrg) {
            service.getOrgTestRecords(page, params.loadSize, status)
        } else {
            service.getIndividualTestRecords(page, params.loadSize)
        }

        // Page 1 has no previous page; page 3 gets prevKey 2 and, if it returns records, nextKey
        // 4.
        val prevKey = if (page > 1) page - 1 else null

        return if (results is Results.Success) {
            val data = (results as Results.Success).data?.records
            // A null or empty record list gives no next key, which tells Paging there is nothing
            // more to append.
            if (data.isNullOrEmpty()) {
                LoadResult.Page(data = emptyList<BatchRecord>(), prevKey, null)
            } else {
                LoadResult.Page(data = data, prevKey, page + 1)
            }
        } else {
            LoadResult.Error(Throwable(results.error()))
        }
    }

    // A refresh starts again from the page of refreshPosition, which is the first page unless a
    // caller gives one: position 25 with pageSize 20 gives page 2.
    override fun getRefreshKey(state: PagingState<Int, BatchRecord>): Int? =
        refreshPosition() / state.config.pageSize + 1
}
