/*
 * Loads a short preview of the individual and organisation test records and exposes them, with a
 * screen state, through LiveData. The init block starts getRecords through io, so loading begins
 * as soon as the view model is created. refresh makes the same two requests but does not post
 * LOADING first. Both methods request the individual records before the organisation ones and stop
 * at the first failure. The lists are therefore posted only when both calls succeed.
 */
package com.gardatra.depressiondetection.main.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.BatchRecord
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.utils.FToastUtils

class MyViewModel : ViewModel() {

    private val service = HttpModule.retrofit.create(ApiService::class.java)
    /**
     * Starts at LOADING so observers see a loading state before the first request returns;
     * getRecords then moves it to ERROR, EMPTY or SUCCESS.
     */
    val status: MutableLiveData<Status> = MutableLiveData(Status.LOADING)
    val selfRecords = MutableLiveData<List<BatchRecord>>()
    val orgRecords = MutableLiveData<List<BatchRecord>>()

    init {
        io {
            getRecords()
        }
    }

    suspend fun getRecords() {
        // postValue may be called from any thread, which matters because this suspend function is
        // not tied to the main thread.
        status.postValue(Status.LOADING)
        // Requests the first page with a size of 3, so each list here holds a preview rather than
        // the full history.
        val selfResults = service.getIndividualTestRecords(1, 3)
        if (!selfResults.isOk()) {
            status.postValue(Status.ERROR)
            FToastUtils.showShort(selfResults.error())
            return
        }

        val orgResults = service.getOrgTestRecords(1, 3)
        if (!orgResults.isOk()) {
            status.postValue(Status.ERROR)
            FToastUtils.showShort(orgResults.error())
            return
        }

        // The cast relies on a result that passes isOk() being a Results.Success; a null data or
        // null records becomes an empty list.
        val self = (selfResults as Results.Success).data?.records ?: emptyList<BatchRecord>()
        val org = (orgResults as Results.Success).data?.records ?: emptyList<BatchRecord>()

        // EMPTY needs both lists empty; one non-empty list is enough for SUCCESS, e.g. 0
        // individual and 2 organisation records.
        if (self.isNullOrEmpty() && org.isNullOrEmpty()) {
            status.postValue(Status.EMPTY)
        } else {
            status.postValue(Status.SUCCESS)
        }
        selfRecords.postValue(self)
        orgRecords.postValue(org)
    }

    /**
     * A failure here only shows the toast and keeps the current status and both lists, so a screen
     * already showing records is not replaced by an error state.
     */
    suspend fun refresh() {
        val selfResults = service.getIndividualTestRecords(1, 3)
        if (!selfResults.isOk()) {
            FToastUtils.showShort(selfResults.error())
            return
        }

        val orgResults = service.getOrgTestRecords(1, 3)
        if (!orgResults.isOk()) {
            FToastUtils.showShort(orgResults.error())
            return
        }

        val self = (selfResults as Results.Success).data?.records ?: emptyList<BatchRecord>()
        val org = (orgResults as Results.Success).data?.records ?: emptyList<BatchRecord>()

        if (self.isNullOrEmpty() && org.isNullOrEmpty()) {
            status.postValue(Status.EMPTY)
        } else {
            status.postValue(Status.SUCCESS)
        }
        selfRecords.postValue(self)
        orgRecords.postValue(org)
    }
}
