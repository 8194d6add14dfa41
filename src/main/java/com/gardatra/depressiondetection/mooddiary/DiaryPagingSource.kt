/*
 * Loads diary entries page by page from ApiService for the Paging library, optionally filtered by
 * tag. Keys are 1-based page numbers, and a refresh always restarts at page 1.
 */
package com.gardatra.depressiondetection.mooddiary

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.model.entity.Results

class DiaryPagingSource(
    val service: ApiService,
    val tag: String? = null
) : PagingSource<Int, MoodDiary>() {

    
    override fun getRefreshKey(state: PagingState<Int, MoodDiary>): Int? {
        return 1
    }
    
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MoodDiary> {
        val page = params.key ?: 1
        val result = service.getMoodDiaries(
            startDate = null,
            endDate = null,
            tag = tag,
            page = page,
            pageSize = params.loadSize
        )
        // This value is passed as prevKey; it is null on page 1.
        val nextKey = if (page > 1) page - 1 else null
        return if (result is Results.Success) {
            val data = (result as Results.Success).data
            // Example: with loadSize 20, page 2 returning 20 entries gives keys 1 and 3, while
            // returning 7 entries ends paging with no next key.
            LoadResult.Page(
                data = data?.moodDiary ?: listOf(),
                prevKey = nextKey,
                nextKey = if ((data?.moodDiary?.size ?: 0) < params.loadSize) null else page +1
            )
        } else {
            // A failed request becomes an error result carrying the message from result.error().
            LoadResult.Error(Throwable(result.error()))
        }
    }
}
