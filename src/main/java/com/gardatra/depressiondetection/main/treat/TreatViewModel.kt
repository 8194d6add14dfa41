/*
 * Holds the CBT screen's state in LiveData and fills it from two API calls, one for the service
 * status and one for the last thought record. Three entry points do this: getAll on creation,
 * refreshWhenResume and refreshByUser. Each runs inside ui(this), awaits both calls one after the
 * other, stores each success, then sets status from the two results together. The isOnGet flag
 * keeps getAll and refreshWhenResume from starting while a load is running.
 */
package com.gardatra.depressiondetection.main.treat

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtRecord
import com.gardatra.depressiondetection.model.entity.CbtServiceStatus
import com.gardatra.depressiondetection.model.entity.onNotOk
import com.gardatra.depressiondetection.model.entity.onOk
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.FToastUtils

class TreatViewModel(application: Application) : AndroidViewModel(application) {

    val service = HttpModule.retrofit.create(ApiService::class.java)

    var cbtRecord: MutableLiveData<CbtRecord?> = MutableLiveData(null)
    val cbtServiceStatus: MutableLiveData<CbtServiceStatus?> = MutableLiveData(null)
    val status = MutableLiveData(Status.LOADING)
    val isRefreshing = MutableLiveData(false)


    /**
     * Set to true before the requests and back to false after the results are handled; getAll and
     * refreshWhenResume return early while it is true.
     */
    @Volatile
    private
    var isOnGet = false

    init {
        // Load everything as soon as the view model is created
        getAll()
    }

    /**
     * Stores the status in cbtServiceStatus only on success and hands the result back so the
     * caller can act on a failure.
     */
    suspend fun getServiceStatus(): Results<CbtServiceStatus?> {
        return service.getServiceStatus().onSuccess {
            cbtServiceStatus.value = it
        }
    }

    fun getAll() {
        ui(this) {
            if (isOnGet) {
                return@ui
            }
            isOnGet = true
            // Shown before the requests so the screen reads as loading; any failure below turns it
            // to ERROR and shows a toast.
            status.value = Status.LOADING

            val statusRes = service.getServiceStatus().onSuccess { cbtServiceStatus.value = it }
            // Each onSuccess is separate, so cbtRecord can update even when the status request
            // failed.
            val cbtRes = service.getLastThought().onSuccess { cbtRecord.value = it }

            listOf(statusRes, cbtRes).onOk {
                status.value = Status.SUCCESS
            }.onNotOk {
                exception ->
                status.value = Status.ERROR
                FToastUtils.showShort(exception)
            }

            isOnGet = false
        }
    }

    /**
     * Quiet refresh that leaves status untouched while loading and ignores failures, so content
     * already shown stays visible.
     */
    fun refreshWhenResume() {

        ui(this) {
            if (isOnGet) {
                return@ui
            }
            isOnGet = true

            val statusRes = service.getServiceStatus().onSuccess { cbtServiceStatus.value = it }
            val cbtRes = service.getLastThought().onSuccess { cbtRecord.value = it }
            listOf(statusRes,cbtRes).onOk {
                LogUtils.e("onResume: ", cbtServiceStatus.value)
                status.value = Status.SUCCESS
            }.onNotOk { }
            isOnGet = false
        }

    }

    fun refreshByUser() {
        ui(this) {
            // Never checks isOnGet, so a user refresh can overlap another load; a failure shows a
            // toast but keeps the current status.
            isOnGet = true
            isRefreshing.value = true

            val statusRes = service.getServiceStatus().onSuccess { cbtServiceStatus.value = it }
            val cbtRes = service.getLastThought().onSuccess { cbtRecord.value = it }

            listOf(statusRes,cbtRes)
                .onOk {
                    status.value = Status.SUCCESS
                }
                .onNotOk {
                    FToastUtils.showShort(it)
                }

            isRefreshing.value = false
            isOnGet = false
        }
    }
}
