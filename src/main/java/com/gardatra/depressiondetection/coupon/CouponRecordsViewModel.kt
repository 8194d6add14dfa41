/*
 * Loads three coupon lists from the API and exposes each one to a screen through its own LiveData
 * trio of load status, refresh flag and list. The string passed to getCoupons picks the list: "1"
 * for not used, "3" for used and "4" for out of date. Each get function does a full load, setting
 * LOADING first and then SUCCESS, EMPTY or ERROR. Each refresh function brackets the same request
 * with its refresh flag and, on failure, keeps the current status and list and shows a toast.
 * LiveData.value must be set on the main thread, so these suspend functions must run in a
 * coroutine on that thread.
 */
package com.gardatra.depressiondetection.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.ActivityInfo
import com.gardatra.depressiondetection.model.entity.Coupon
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.Status
import com.gardatra.depressiondetection.model.entity.onNotSuccess
import com.gardatra.depressiondetection.model.entity.onSuccess
import com.gardatra.depressiondetection.utils.FToastUtils

class CouponRecordsViewModel : ViewModel() {
    /**
     * Each ViewModel instance creates its own service from the shared Retrofit instance.
     */
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)
    //未使用
    val statusNotUsed = MutableLiveData(Status.LOADING)
    val isRefreshNotUsed = MutableLiveData(false)
    val couponsNotUsed = MutableLiveData<List<Coupon>>()

    //已使用
    val statusUsed = MutableLiveData(Status.LOADING)
    val isRefreshUsed = MutableLiveData(false)
    val couponsUsed = MutableLiveData<List<Coupon>>()

    //已过期
    val statusOutOfDate = MutableLiveData(Status.LOADING)
    val isRefreshOutOfDate = MutableLiveData(false)
    val couponsOutOfDate = MutableLiveData<List<Coupon>>()

    //未使用
    suspend fun getNotUsed() {
        statusNotUsed.value = Status.LOADING
        service.getCoupons("1").onSuccess { coupons ->
            couponsNotUsed.value = coupons?.coupons
            // A null response body and an empty list both give EMPTY, while a list of two coupons
            // gives SUCCESS.
            statusNotUsed.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            // Only the status changes here, so the list keeps any coupons from an earlier
            // successful load.
            statusNotUsed.value = Status.ERROR
        }
    }

    suspend fun refreshNotUsed() {
        isRefreshNotUsed.value = true
        service.getCoupons("1").onSuccess { coupons ->
            couponsNotUsed.value = coupons?.coupons
            statusNotUsed.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            // A failed refresh leaves the status and list as they were, so coupons that are
            // already shown stay on screen.
            FToastUtils.showShort(it.error())
        }
        // This runs after either branch, so the refresh indicator is cleared whether the request
        // succeeded or not.
        isRefreshNotUsed.value = false
    }

    //已使用
    suspend fun getUsed() {
        statusUsed.value = Status.LOADING
        service.getCoupons("3").onSuccess { coupons ->
            couponsUsed.value = coupons?.coupons
            statusUsed.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            statusUsed.value = Status.ERROR
        }
    }

    suspend fun refreshUsed() {
        isRefreshUsed.value = true
        service.getCoupons("3").onSuccess { coupons ->
            couponsUsed.value = coupons?.coupons
            statusUsed.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            FToastUtils.showShort(it.error())
        }
        isRefreshUsed.value = false
    }

    //已过期
    suspend fun getOutOfDate() {
        statusOutOfDate.value = Status.LOADING
        service.getCoupons("4").onSuccess { coupons ->
            couponsOutOfDate.value = coupons?.coupons
            statusOutOfDate.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            statusOutOfDate.value = Status.ERROR
        }
    }

    suspend fun refreshOutOfDate() {
        isRefreshOutOfDate.value = true
        service.getCoupons("4").onSuccess { coupons ->
            couponsOutOfDate.value = coupons?.coupons
            statusOutOfDate.value =
                if (coupons?.coupons.isNullOrEmpty()) Status.EMPTY else Status.SUCCESS
        }.onNotSuccess {
            FToastUtils.showShort(it.error())
        }
        isRefreshOutOfDate.value = false
    }

    /**
     * This returns the raw Results and updates no LiveData, so the caller must handle success and
     * failure.
     */
    suspend fun getActivityInfo(id: String): Results<ActivityInfo> {
        return service.getActivityInfo(id)
    }
}
