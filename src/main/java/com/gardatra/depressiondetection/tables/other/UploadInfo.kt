/*
 * Holds the state of one file upload and runs it through QiniuManager. start resets the record to
 * onUpload. It then either settles at once when the file is missing or empty, or passes path and
 * token to the upload, whose callbacks report progress and finally call success or failed.
 * onComplete runs after the state is final.
 */
package com.gardatra.depressiondetection.tables.other

import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.http.qiniu.QiniuManager
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import org.json.JSONObject
import java.io.File
import kotlin.math.min

data class UploadInfo(var id: Int,
                      var filePath: String?,
                      var token: String,
                      var state: Int,
                      var progress: Double,
                      var url: String?,
                      var error: String?,
                      var strict: Boolean,
                      // 是否必须上传
) {
    companion object {
        const val idle = 0
        const val onUpload = 1
        const val success = 2
        const val failed = 3
    }

    fun start(onComplete: (() -> Unit)?, onProgress: ((Double) -> Unit)?) {
        state = onUpload
        progress = 0.0
        url = null
        // A null path becomes an empty path, which does not exist. A missing, null or empty file
        // therefore succeeds with no url when strict is false and fails when strict is true.
        if (!File(filePath ?: "").let { it.exists() && it.length() != 0L }) {
            if (!strict) {
                success(null)
            } else {
                failed()
                // failed() does not touch error, so this message is kept.
                error = "文件不存在"
            }
            onComplete?.invoke()
            return
        }
        QiniuManager.upload(filePath ?: "", null, token, object : UpCompletionHandler {
            override fun complete(key: String?, info: ResponseInfo?, jsonObject: JSONObject?) {
                LogUtils.e(info.toString(), jsonObject?.toString())
                if (info!!.isOK) {
                    // The uploaded file's address is taken from the url field of the response
                    // JSON.
                    success(jsonObject!!.get("url") as String)
                } else {
                    failed()
                    error = info.error
                }
                onComplete?.invoke()
            }
        }, object : UpProgressHandler {
            override fun progress(key: String?, percent: Double) {
                // Capped at 0.99 so that only success reports 1.0. A callback of 1.0 shows as 0.99
                // until complete runs.
                this@UploadInfo.progress = min(percent, 0.99)
                onProgress?.invoke(this@UploadInfo.progress)
            }
        }, object : UpCancellationSignal {
            override fun isCancelled(): Boolean {
                return false
            }
        }, null)
    }

    private fun failed() {
        state = failed
        progress = 0.0
        url = null
    }

    /**
     * Also called directly by start with a null url for a non-strict missing file.
     */
    fun success(url: String?) {
        LogUtils.e("upload success: $url")
        state = success
        progress = 1.0
        this.url = url
    }
}
