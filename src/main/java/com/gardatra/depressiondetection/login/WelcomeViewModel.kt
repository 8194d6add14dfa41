/*
 * Checks whether the user is still logged in and, if so, sets the organisation-user flag on
 * UserProfileManager from whether the org test records call returns any records.
 */
package com.gardatra.depressiondetection.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfileManager

class WelcomeViewModel(application: Application) : AndroidViewModel(application) {

    private val service = HttpModule.retrofit.create(ApiService::class.java)

    /**
     * A failed login check is returned as is and no records are requested. Otherwise the records
     * result is returned, not the login result. The flag is changed only on Results.Success, so a
     * failed records call leaves it as it was.
     */
    suspend fun checkLoginStatus(): IResults {
        val results = service.checkLoginStatus()
        if (!results.isOk()) {
            return results
        }

        val recordResults = service.getOrgTestRecords(1, 1)
        if (recordResults is Results.Success) {
            UserProfileManager.orgUser = !recordResults.data!!.records.isNullOrEmpty()
        }
        return recordResults
    }

}
