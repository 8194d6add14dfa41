/*
 * Counts responses in observable LiveData: null before the first call, then 1, 2 and so on.
 */
package com.gardatra.depressiondetection.app

import androidx.lifecycle.MutableLiveData

class WxPayInfo {
    val response = MutableLiveData<Int?>(null)

    fun onResponse() {
        response.value = (response.value ?: 0) + 1
    }
}
