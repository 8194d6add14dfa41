/*
 * Holds the date bounds and paged diary data for the mood diary screens. The bounds are read once
 * from the device clock when the view model is built. initPaging must run before diaryPagingFlow
 * is read; it wires a Pager over DiaryPagingSource using the shared ApiService. addMoodDiary
 * forwards straight to that same service, and diaryListNeedRefresh is a flag that starts false.
 */
package com.gardatra.depressiondetection.mooddiary

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.MoodDiaries
import com.gardatra.depressiondetection.model.entity.MoodDiary
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.flow.Flow

class MoodDiaryViewModel(application: Application) : AndroidViewModel(application) {

    val service = HttpModule.retrofit.create(ApiService::class.java)

    val minYear = 2021
    val minMonth = 1
    val minDay = 1

    /**
     * Set in init from the clock, so the upper bound stays fixed for the life of this view model.
     */
    val maxYear: Int
    val maxMonth: Int

    val thisYear: Int
    val thisMonth: Int
    val thisDay: Int

    val maxDay = 31

    val map = mapOf<String, MoodDiaries>()

    /**
     * Reading this before initPaging throws UninitializedPropertyAccessException.
     */
    lateinit var diaryPagingFlow: Flow<PagingData<MoodDiary>>

    val diaryListNeedRefresh = MutableLiveData(false)

    init {
        val date = Date()
        val calendar = Calendar.getInstance()
        calendar.time = date
        maxYear = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March reads 2 and is stored as 3.
        maxMonth = calendar.get(Calendar.MONTH) + 1

        thisYear = calendar.get(Calendar.YEAR)
        thisMonth = calendar.get(Calendar.MONTH) + 1
        thisDay = calendar.get(Calendar.DAY_OF_MONTH)
    }

    fun initPaging(tag: String? = null) {
        // Each call replaces the flow. cachedIn keeps the loaded pages in viewModelScope, so
        // collectors that resubscribe share them until the view model is cleared. Loading starts
        // at key 1, and tag is handed to the paging source as given.
        diaryPagingFlow = Pager(
            PagingConfig(pageSize = 20, prefetchDistance = 20, initialLoadSize = 20), initialKey = 1
        ) {
            DiaryPagingSource(service, tag)
        }.flow.cachedIn(viewModelScope)
    }

    suspend fun addMoodDiary(diary: MoodDiary): IResults {
        return service.addMoodDiary(diary)
    }

}
