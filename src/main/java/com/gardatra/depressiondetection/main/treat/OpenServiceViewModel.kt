/*
 * Holds the plan list, the selected plan index and the load status shared by the open-service
 * screen, and starts fetching plans as soon as it is created. A successful fetch stores the list
 * and marks success. Any other result marks error and shows a short toast with the error text.
 */
package com.gardatra.depressiondetection.main.treat

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.gardatra.depressiondetection.extentions.ui
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.CbtService
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.FToastUtils

class OpenServiceViewModel(application: Application) : AndroidViewModel(application) {
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    var serviceList: List<CbtService>? = null
    /**
     * The third plan is preselected.
     */
    val selected = MutableLiveData<Int?>(2)
    val status = MutableLiveData(Status.LOADING)

    init {
        getCbtServices()
    }

    fun getCbtServices() {
        ui {
            status.value = Status.LOADING
            service.getAllService().onSuccess {
                // The list is assigned before status, so an observer reacting to success reads the
                // new list.
                serviceList = it
                status.value = Status.SUCCESS
            }.onNotSuccess {
                status.value = Status.ERROR
                FToastUtils.showShort(it.error())
            }
        }
    }
}
