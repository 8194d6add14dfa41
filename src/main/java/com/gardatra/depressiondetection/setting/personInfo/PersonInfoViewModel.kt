/*
 * Backs the personal-info screen. Creating the view model starts fetching the user profile from
 * the web, and logout sends the logout request through the Retrofit service.
 */
package com.gardatra.depressiondetection.setting.personInfo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.gardatra.depressiondetection.extentions.io
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.UserProfileManager

class PersonInfoViewModel(application: Application) : AndroidViewModel(application) {

    private val service = HttpModule.retrofit.create(ApiService::class.java)


    init {

        io {
            UserProfileManager.getUserProfileFromWeb()
        }
    }


    /**
     * Suspends until the logout call returns, then hands its result to the caller unchanged.
     */
    suspend fun logout(): IResults {
        return service.logout()
    }

}
