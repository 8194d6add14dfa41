/*
 * Fetches the full table list from the API through Retrofit, publishes it with a loading status to
 * LiveData observers, and mirrors the same list into the local database. Loading starts once on a
 * background coroutine when the model is constructed. refresh can be called later and takes the
 * same success path but never posts the loading state. Every update uses postValue because it runs
 * off the main thread.
 */
package com.gardatra.depressiondetection.main.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.AppDatabase
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.gardatra.depressiondetection.utils.FToastUtils

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    private val service = HttpModule.retrofit.create(ApiService::class.java)

    private val database = AppDatabase.getInstance(application)

    val status = MutableLiveData(Status.LOADING)
    val showStatusLayout = MutableLiveData(true)

    val tableInfos = MutableLiveData<List<TableInfo>>()

    init {
        io {
            getAllTables()
        }
    }

    private suspend fun getAllTables() {
        status.postValue(Status.LOADING)
        showStatusLayout.postValue(true)
        when (val data = service.getAllTables()) {
            is Results.Success -> {
                status.postValue(Status.SUCCESS)
                showStatusLayout.postValue(false)
                // A successful response with no body becomes an empty list, which is still
                // published and still clears the stored tables.
                val list = data.data ?: emptyList()
                tableInfos.postValue(list)
                // Stored rows are replaced wholesale, and deleting first keeps tables missing from
                // the new response from lingering.
                database.tableInfoDao().deleteAll()
                database.tableInfoDao().insert(list)

                LogUtils.e(database.tableInfoDao().loadItems().size)
            }
            else -> {
                status.postValue(Status.ERROR)
                showStatusLayout.postValue(true)
                FToastUtils.showShort(data.error())
            }
        }
    }

    suspend fun refresh() {
        when (val data = service.getAllTables()) {
            is Results.Success -> {
                status.postValue(Status.SUCCESS)
                showStatusLayout.postValue(false)
                val list = data.data ?: emptyList()
                tableInfos.postValue(list)
                database.tableInfoDao().deleteAll()
                database.tableInfoDao().insert(list)
            }
            else -> {
                // On failure only a toast is shown, and status and the existing data keep their
                // previous values.
                FToastUtils.showShort(data.error())
            }
        }
    }
}
