/*
 * Supplies the settings screen with a network logout call, using an ApiService that Retrofit
 * creates once for each ViewModel instance.
 */
package com.gardatra.depressiondetection.setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults

class SettingViewModel(application: Application) : AndroidViewModel(application) {
    private val service = HttpModule.retrofit.create(ApiService::class.java)

    /**
     * Suspends, so it must be called from a coroutine.
     */
    suspend fun logout(): IResults = service.logout()
}
