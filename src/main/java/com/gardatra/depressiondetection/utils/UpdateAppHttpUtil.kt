/*
 * Supplies the update library's HttpManager: version checks go through the Retrofit
 * AppUpdateService, and downloads go through the OkHttpUtils file callback. A check sends the OS
 * and the trimmed current version name. It then maps a successful updateInfo into an
 * UpdateAppBean, whose update and forced flags come from comparing that info with the same version
 * name. A download passes each stage on to the library callback and turns a failure into one
 * message string.
 */
package com.gardatra.depressiondetection.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.model.entity.Results
import com.vector.update_app.HttpManager
import com.vector.update_app.UpdateAppBean
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.FileCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Request
import okhttp3.Response
import java.io.File

/**
 * 更新App工具
 */
class UpdateAppHttpUtil : HttpManager {

    override fun checkVersion(callBack: HttpManager.VersionCallback) {
        val appVersionName = AppUtils.getAppVersionName().trim();

        // Launching on the Main dispatcher makes the library callbacks run on the main thread once
        // the suspend call returns.
        GlobalScope.launch(Dispatchers.Main) {

            val result =
                HttpModule.retrofit.create(AppUpdateService::class.java)
                    .checkVersion(mapOf("os" to "android", "currVersion" to appVersionName))
            // Logs the whole result at error level, tagged with its class name.
            LogUtils.e(result, result.javaClass.name);
            when (result) {
                is Results.Success -> {
                   val data = result.data;
                    // A Success without a payload is still reported as an error, using the
                    // localized message.
                    if (data == null) {
                        callBack.onError(R.string.get_version_failed.getString())
                    } else {
                        callBack.onResponse(
                            UpdateAppBean()
                                .setUpdate(data.checkNeedUpdate(appVersionName))
                                .setNewVersion(data.newVersion)
                                .setApkFileUrl(data.apkURL)
                                .setUpdateLog(data.updateLog)
                                .setTargetSize(data.newSize)
                                .setConstraint(data.checkMustUpdate(appVersionName))
                                .setNewMd5(data.newMD5)
                        )
                    }
                }
                else -> {
                    // Any result that is not a Success passes its error() text to the library.
                    callBack.onError(result.error())
                }
            }
        }
    }

    override fun download(
        url: String,
        path: String,
        fileName: String,
        callback: HttpManager.FileCallback
    ) {
        OkHttpUtils.get().url(url).build().execute(object : FileCallBack(path, fileName) {
            override fun onBefore(request: Request, id: Int) {
                super.onBefore(request, id)
                callback.onBefore()
            }

            override fun inProgress(progress: Float, total: Long, id: Int) {
                callback.onProgress(progress, total)
            }

            override fun onError(call: Call?, response: Response?, e: java.lang.Exception?, id: Int) {
                callback.onError(validateError(e, response))
            }

            // The downloaded file, written under path with fileName, is handed straight to the
            // library.
            override fun onResponse(response: File, id: Int) {
                callback.onResponse(response)
            }

        })
    }

    /** The text of a failed download: the exception's message, else the HTTP status. */
    private fun validateError(e: Exception?, response: Response?): String =
        e?.message ?: response?.let { "${it.code} ${it.message}" } ?: getString(R.string.network_error_retry)
}
