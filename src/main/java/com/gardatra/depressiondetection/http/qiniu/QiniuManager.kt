/*
 * Gives three ways to upload a file through one shared Qiniu UploadManager: with callbacks, as a
 * suspending call, or blocking. The manager is chosen once, when the object is initialised. If the
 * base-URL property is set, uploads go to a fixed zone on that host over plain http; otherwise the
 * SDK default configuration is used. The callback and suspending forms pass the caller's extra
 * params, and the blocking form passes none.
 */
package com.gardatra.depressiondetection.http.qiniu

import com.gardatra.depressiondetection.http.HttpModule
import com.qiniu.android.common.FixedZone
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import kotlin.coroutines.resume
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.suspendCoroutine

object QiniuManager {

    private var mUploadManager = System.getProperty(HttpModule.BASE_URL_SETTING)?.toHttpUrl()?.let {
        // Uploads go to the server that the base-URL setting names, over http.
        UploadManager(
            Configuration.Builder().zone(FixedZone(arrayOf("${it.host}:${it.port}/qiniu/upload"))).useHttps(false).build()
        )
    } ?: UploadManager()

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @param key 文件名
     * @param completionHandler 上传完成后的回调
     */
    fun upload(
        filePath: String,
        key: String?,
        token: String,
        completionHandler: UpCompletionHandler?,
        progressHandler: UpProgressHandler?,
        signal: UpCancellationSignal?,
        params: Map<String, String>?
    ) {
        // Returns at once; the SDK calls the completion and progress handlers later.
        mUploadManager.put(
            filePath,
            key,
            token,
            completionHandler,
            UploadOptions(params, null, true, progressHandler, signal)
        )
    }

    /**
     * 上传文件
     *
     * @param filePath 文件路径
     * @param key 文件名
     * @param completionHandler 上传完成后的回调
     */
    suspend fun upload2(
        filePath: String,
        key: String?,
        token: String,
        completionHandler: UpCompletionHandler?,
        progressHandler: UpProgressHandler?,
        signal: UpCancellationSignal?,
        params: Map<String, String>?
    ): QiNiuUploadResponse {
        // Suspends until the completion callback runs. Cancelling the coroutine does not stop the
        // upload; only the signal can do that.
        return suspendCoroutine { continuation ->
            mUploadManager.put(
                filePath,
                key,
                token,
                { key, info, response ->
                    completionHandler?.complete(key, info, response)
                    // The caller's handler runs first and then the same values are returned. The
                    // lambda's key is the one the SDK reports, and it hides the key parameter.
                    continuation.resume(QiNiuUploadResponse(key, info, response))
                },
                UploadOptions(params, null, true, progressHandler, signal)
            )
        }
    }

    /**
     * 同步上传
     *
     * @param filePath 文件路径
     * @param key 文件名
     * @param progressHandler 进度回调
     */
    fun uploadSync(filePath: String, key: String?, token: String,
                   progressHandler: UpProgressHandler?,
                   signal: UpCancellationSignal?): ResponseInfo {
        // Blocks the calling thread until the upload finishes, so it belongs off the main thread.
        return mUploadManager.syncPut(
            filePath,
            key,
            token,
            UploadOptions(null, null, true, progressHandler, signal)
        )
    }

}
