/*
 * Asks the API for a login code and logs in, then checks whether the user has organisation test
 * records and sets UserProfileManager.orgUser from that.
 */
package com.gardatra.depressiondetection.login

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.LoginRequest
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.UserProfileManager

class LoginViewModel(application: Application) : AndroidViewModel(application) {

  private val service = HttpModule.retrofit.create(ApiService::class.java)

  suspend fun sendCode(phone: String): IResults {
    return service.getCode(phone)
  }

  suspend fun login(phone: String, code: String): IResults {
    val ret = service.login(LoginRequest(phone, code))
    // A failed login is returned as it is, and orgUser is left unchanged.
    if (ret.isOk()) {
      // 判断是不是 Org 用户
      return when (val lastRet = service.getOrgTestRecords(page = 1, pageSize = 1)) {
        is Results.Success -> {
          // One record is enough, which is why pageSize is 1; null or empty records set false. The
          // !! throws if a Success carries null data.
          UserProfileManager.orgUser = !(lastRet.data!!.records.isNullOrEmpty())
          return lastRet
        }

        else -> {
          // If the records query fails, its failure is returned in place of the successful login
          // result.
          lastRet
        }
      }
    }
    return ret
  }
}
