/*
 * Keeps the user profile in Room and in step with the server: a web read caches its result
 * locally, and an update writes the local row before calling the server. Observers follow the
 * table through LiveData, while the phone number sits in a private SharedPreferences file and the
 * org flag lives in memory only.
 */
package com.gardatra.depressiondetection.model.entity

import android.content.Context
import androidx.lifecycle.LiveData
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.AppDatabase

/**
 * 管理UserProfile：本地存储使用Room，并提供LiveData供观察
 * */
object UserProfileManager {
    /**
     * Created on first use only.
     */
    private val service: ApiService by lazy {
        HttpModule.retrofit.create(ApiService::class.java)
    }
    private val database: AppDatabase by lazy {
        AppDatabase.getInstance(DepressionApplication.application)
    }

    fun getUserProfileFromLocal(): UserProfile? {
        return database.userProfileDao().loadItem()
    }

    //从Web获取UserProfile，成功时同时写入本地
    suspend fun getUserProfileFromWeb(): Results<UserProfile> {
        val results = service.getUserProfile()
        if (results.isOk()) {
            // Only a successful result is cached, and the cast assumes its data is a UserProfile.
            database.userProfileDao().insert(results.data() as UserProfile)
        }
        return results
    }

    val userProfileLive: LiveData<UserProfile?>
        get() = database.userProfileDao().loadItemLive()


    //修改UserProfile,顺带更新Web和本地
    suspend fun updateUserProfile(userProfile: UserProfile): IResults {
        //更新本地
        database.userProfileDao().insert(userProfile)
        //更新web
        return service.updateUserProfile(userProfile)
    }


    //清空用户信息
    fun clearUserProfile() {
        database.userProfileDao().deleteAll()
    }

    fun setPhone(phone: String) {
        val context = DepressionApplication.application
        val sharedPref =
            context.getSharedPreferences("userProfile", Context.MODE_PRIVATE)
        // apply() writes to disk in the background, but getPhone sees the new value at once.
        with(sharedPref.edit()) {
            putString("phone", phone)
            apply()
        }
    }

    fun getPhone(): String? {
        val context = DepressionApplication.application
        val sharedPref =
            context.getSharedPreferences("userProfile", Context.MODE_PRIVATE)
        // Returns null when no phone has been stored.
        return sharedPref.getString("phone", null)
    }

    /**
     * Held only in memory, so it resets to true on each process start.
     */
    var orgUser: Boolean = true

    fun isOrgUser() = orgUser
}
