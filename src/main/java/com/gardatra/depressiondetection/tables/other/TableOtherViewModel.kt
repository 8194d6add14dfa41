/*
 * Holds the state and network calls for one table session. It fetches a question, uploads recorded
 * files to Qiniu storage, posts an answer that carries the uploaded URLs, and finishes the table.
 * tableInfo must be assigned before getQuestion or postQuestion is called, since both read its
 * code. Because it is obtained from the activity's ViewModelProvider, one instance is shared by
 * all fragments of that activity.
 */
package com.gardatra.depressiondetection.tables.other

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.LogUtils
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.app.AppViewModel
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.http.qiniu.QiniuManager
import com.gardatra.depressiondetection.model.entity.FinishTableRequest
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.OneQuestionAnswer
import com.gardatra.depressiondetection.model.entity.Question
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.TableInfo
import com.qiniu.android.storage.UpCancellationSignal
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UpProgressHandler
import java.io.File

class TableOtherViewModel : ViewModel() {

    private val baseDir = DepressionApplication.application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath

    private val service: ApiService = HttpModule.retrofit.create(ApiService::class.java)

    lateinit var tableInfo: TableInfo

    /**
     * The head and noise check values start as null, so observers can tell that no result has been
     * posted yet.
     */
    var headOk =MutableLiveData<Boolean>(null)
    var noiseOk =MutableLiveData<Boolean>(null)
    var noiseDecibel =MutableLiveData<Int>(null)

    /**
     * Builds a local file path from a position and a suffix; for example, position 2 with suffix
     * ".mp4" gives baseDir/2.mp4.
     */
    fun filePath(position: Int, suffix: String) = "$baseDir/${position}${suffix}"

    suspend fun getQuestion(): Results<Question> {
        // Without a session id, no request is sent and a Failure is returned.
        val sessionId = AppViewModel.get().sessionId()
            ?: return Results.Failure(Throwable("sessionId null"))
        return service.getQuestion(sessionId, tableInfo.code)
    }

    suspend fun postQuestion(
        questionInfo: Question,
        urls: Array<String>,
        answer: String
    ): IResults {
        val sessionId = AppViewModel.get()
            .sessionId() ?: return IResults.e("sessionId null")
        // urls must hold at least two entries, or reading index 1 throws. The entry at index 1 is
        // passed to the request before the entry at index 0.
        val request = OneQuestionAnswer(
            sessionId,
            questionInfo.id,
            answer,
            urls[1],
            urls[0],
            tableInfo.code,
            null,
            null
        )
        return service.postQuestion(request)
    }

    suspend fun finishTable(request: FinishTableRequest): IResults {
        return service.finishTable(request)
    }

    suspend fun upload(filePath: String, token: String): Results<String> {
        val file = File(filePath)
        // A missing or zero-length file is rejected with error code -1 before any upload is
        // attempted.
        if (!file.exists() || file.length() == 0L) {
            return Results.Error(-1, "文件不存在")
        }
        val completionHandler = UpCompletionHandler { key, info, res ->
            LogUtils.e(info.toString(), res?.toString())
        }
        val progressHandler = UpProgressHandler { key, percent ->
            LogUtils.e(percent)
        }
        // The signal always answers false, so the upload is never cancelled from here; the
        // completion and progress handlers only write to the log.
        val cancellationSignal: UpCancellationSignal = UpCancellationSignal { false }
        val uploadResponse = QiniuManager.upload2(
            filePath = filePath,
            key = null,
            token = token,
            completionHandler = completionHandler,
            progressHandler = progressHandler,
            signal = cancellationSignal,
            params = null
        )
        // A successful upload returns the response's "url" entry. A missing response body gives an
        // Error, and a failed upload gives a Failure carrying the network retry message.
        return if (uploadResponse.info.isOK) {
            val response = uploadResponse.response
            if (response != null) {
                Results.Success(
                    response.get("url") as String
                )
            } else {
                Results.Error(-1, "url null")
            }
        } else {
            Results.Failure(Throwable(getString(R.string.network_error_retry)))
        }
    }
}
