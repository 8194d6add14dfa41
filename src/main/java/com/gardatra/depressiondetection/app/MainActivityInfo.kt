package com.gardatra.depressiondetection.app

import androidx.lifecycle.MutableLiveData

/**
 * activity内的公共变量信息
 */
class MainActivityInfo {
    /**
     * 当前页面坐标
     */
    val pagePosition = MutableLiveData<Int>(0)
}
