/*
 * Holds the state shared by the purchase steps: preselected codes, the table list split by type,
 * all-selected flags, camera choice and current page index. It also passes order creation and
 * order-result checks straight to the network service. getTableInfos reads preselectedCodes once
 * and caches the result, so the codes must be set before its first call.
 */
package com.gardatra.depressiondetection.buy

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.AppDatabase
import com.gardatra.depressiondetection.model.entity.Order
import com.gardatra.depressiondetection.model.entity.OrderInfo
import com.gardatra.depressiondetection.model.entity.OrderResult
import com.gardatra.depressiondetection.model.entity.Results

class TableBuyViewModel(application: Application) : AndroidViewModel(application) {
    val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    private val database = AppDatabase.getInstance(application)

    // Codes of the tables chosen before the selection opens (TableBuyActivity.launch).
    var preselectedCodes: List<String> = emptyList()

    //拉取所有的tableInfos
    var allTableInfos: List<TableSelectInfo> = emptyList()

    /**
     * Filled by getTableInfos; these lists hold the same TableSelectInfo objects as allTableInfos,
     * so toggling selected in one shows in the other.
     */
    var otherTableInfos = mutableListOf<TableSelectInfo>()
    var selfTableInfos = mutableListOf<TableSelectInfo>()

    //ai评估是否需要用户开摄像头
    var aiEvalCamEnabled: Boolean = true

    /**
     * Drives TableBuyActivity's title; starts at 0, the selection step.
     */
    val currentPageIndex = MutableLiveData(0)
    val isOpenCamera = MutableLiveData(true)

    //是否全选
    val isOtherAllSelected = MutableLiveData(false)
    val isSelfAllSelected = MutableLiveData(false)

    suspend fun getTableInfos() {
        // Returns early once loaded, so later changes to preselectedCodes are ignored; an empty
        // table keeps the list empty and repeats the query on each call.
        if (allTableInfos.isNotEmpty()) return
        allTableInfos = database.tableInfoDao().loadItems().map {
            TableSelectInfo(it, it.code in preselectedCodes)
        }
        otherTableInfos =
            allTableInfos.filter { it.tableInfo.type == 2 }.toMutableList() //过滤出所有他评问卷
        selfTableInfos =
            allTableInfos.filter { it.tableInfo.type == 1 }
                .toMutableList() //过滤出所有自评问卷
    }

    suspend fun getOrderId(order: Order): Results<OrderInfo?> = service.getOrderInfo(order)

    suspend fun checkOrderResult(orderId: String): Results<OrderResult?> =
        service.checkOrderResult(orderId)
}
