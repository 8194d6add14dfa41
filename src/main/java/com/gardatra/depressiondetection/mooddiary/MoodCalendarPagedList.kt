/*
 * Caches mood diary entries per calendar month, keyed by a "YYYY-MM-01" string, and fetches
 * missing months within the min and max bounds. getIfNull loads the requested month when it is
 * absent and then its two neighbours, calling onChange after each successful fetch so the caller
 * can redraw that month. loadingDates marks months whose request is in flight, so a repeat call
 * for the same month returns at once.
 */
package com.gardatra.depressiondetection.mooddiary

import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.MoodDiary
import com.gardatra.depressiondetection.model.entity.Results

class MoodCalendarPagedList(
    private val minYear: Int,
    private val minMonth: Int,
    private val maxYear: Int,
    private val maxMonth: Int,
    private val onChange: (Int, Int) -> Unit
) {
    
    private val datas = mutableMapOf<String, List<MoodDiary>>()
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)
    val loadingDates = mutableSetOf<String>()
    
    fun getItems(year: Int, month: Int) =
        datas[dateStr(year, month)]
    
    fun setItems(year: Int, month: Int, items: List<MoodDiary>) {
        datas[dateStr(year, month)] = items
    }
    
    suspend fun getIfNull(year: Int, month: Int) {
        if (getItems(year, month) == null) {
            load(year,month)
        }
        loadAround(year, month)
    }
    
    /**
     * Example: year 2024, month 3 gives "2024-03-01", which is also the startDate sent to the
     * server.
     */
    private fun dateStr(year: Int, month: Int) = "%04d-%02d-01".format(year, month)
    
    private suspend fun load(year: Int,month: Int) {
        val startDate = dateStr(year, month)
        if (loadingDates.contains(startDate))
            return
        loadingDates.add(startDate)
        val result = service.getMoodDiaries(
            startDate = startDate,
            endDate = null,
            tag = null,
            page = 1,
            pageSize = 31
        )
        if (result is Results.Success) {
            val data = (result as Results.Success).data
            // Only success stores data; on failure nothing is cached, so the next getIfNull for
            // that month requests it again.
            datas[startDate] = data?.moodDiary ?: listOf()
            
            onChange(year, month)
        }
        // Removed on both outcomes, so a failed month does not stay marked as loading.
        loadingDates.remove(startDate)
    }
    
    private suspend fun loadAround(year: Int, month: Int) {
        preKey(year, month)?.let {
            if (datas[dateStr(it.first, it.second)] == null){
                load(it.first, it.second)
            }
        }
        nextKey(year, month)?.let {
            if (datas[dateStr(it.first, it.second)] == null){
                load(it.first, it.second)
            }
        }
    }
    
    private fun preKey(year: Int, month: Int): Pair<Int, Int>? {
        // Months are compared as year*12+month, and at or before the minimum there is no previous
        // month. Example: preKey(2024, 1) gives 2023 to 12.
        if (year * 12 + month <= minYear * 12 + minMonth)
            return null
        return if (month > 1) year to month - 1
        else year - 1 to 12
    }
    
    private fun nextKey(year: Int, month: Int): Pair<Int, Int>? {
        // Example: nextKey(2023, 12) gives 2024 to 1 while December 2023 is still before the
        // maximum.
        if (year * 12 + month >= maxYear * 12 + maxMonth)
            return null
        return if (month < 12) year to month + 1
        else year + 1 to 1
    }
    
}
