/*
 * Asks the service for the newest history batch once when the view model is created, and sets
 * showUnfinished to true through LiveData when that batch's createdAt is later than the one last
 * seen. lastUnFinishedTime is the memory shared between calls, so calling getLastUnFinished again
 * only raises the flag for a newer record. Any non-success result leaves both fields untouched.
 */
package com.gardatra.depressiondetection.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.BatchRecords
import com.gardatra.depressiondetection.model.entity.HistoryBatchRequest
import com.gardatra.depressiondetection.model.entity.Results

class MainViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A single Retrofit service instance is shared by both request methods of this view model.
     */
    val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Holds the createdAt of the latest record already flagged; 0 means nothing is flagged.
     */
    var lastUnFinishedTime = 0L
    /**
     * postValue is used when it changes, which LiveData accepts from any thread.
     */
    val showUnfinished = MutableLiveData(false)

    init {
        io { getLastUnFinished() }
    }

    public suspend fun getLastUnFinished() {
        when (
            val results = service.getHistoryBatches(
                HistoryBatchRequest(
                    1,
                    1,
                    listOf(1, 2)
                )
            )
        ) {
            is Results.Success -> {
                val records = results.data?.records
                // A null data, null records or empty list all reset the state, so the next record
                // of any positive time will flag again.
                if (records.isNullOrEmpty()) {
                    lastUnFinishedTime = 0
                    showUnfinished.postValue(false)
                } else {
                    val recordAt = records[0].createdAt
                    // Only a strictly newer record posts true: with 1000 stored, a record at 1000
                    // posts nothing and one at 1001 posts true.
                    if (recordAt > lastUnFinishedTime) {
                        lastUnFinishedTime = recordAt
                        showUnfinished.postValue(true)
                    }
                }
            }
            else -> {}
        }
    }

    public suspend fun getLastUnFinishedOrg(): Results<BatchRecords> {
        return service.getOrgTestRecords(
            1,
            1,
            "1,2",
        )
    }
}
