/*
 * Wraps the network and file calls for the xiaoyu table through a Retrofit ApiService built from
 * HttpModule.retrofit. Question calls carry the session id from AppViewModel together with the
 * fixed table code "xiaoyu". upload turns a local file into a Results holding its Qiniu URL, while
 * postQuestion sends an answer with two URLs. filePath names local files under the app's external
 * documents directory, and noiseDecibel is LiveData for a decibel value.
 */
package com.gardatra.depressiondetection.tables.xiaoyu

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
import com.gardatra.depressiondetection.model.entity.RecommendTables
import com.gardatra.depressiondetection.model.entity.Results
import com.gardatra.depressiondetection.model.entity.XiaoYuReport
import java.io.File

class XiaoYuZiXunViewModel : ViewModel() {
    /**
     * Joins baseDir, the position and the suffix; for example, position 3 and suffix ".wav" give
     * baseDir + "/3.wav".
     */
    fun filePath(
        position: Int,
        suffix: String
    ): String {
        return baseDir + "/" + position + suffix
    }

    //文件夹
    private val
            /**
             * getExternalFilesDir returns null when external storage is not available, and the !!
             * then throws NullPointerException while the view model is being constructed.
             */
            baseDir = DepressionApplication.application.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)!!.absolutePath

    private val
            service = HttpModule.retrofit.create(ApiService::class.java)

    /**
     * Starts as null, so observers receive null until a value is set.
     */
    var noiseDecibel = MutableLiveData<Int>(null)

    private val tableCode = "xiaoyu"

    /**
     * When there is no session id, the elvis return gives a Failure without sending a request.
     */
    suspend fun getQuestion(midwayBackBool: Boolean): Results<Question> {
        return service.getQuestion(
            AppViewModel.get().sessionId() ?: return Results.Failure(
                Throwable("sessionId null")
            ),
            tableCode
        )
    }

    suspend fun postQuestion(
        questionInfo: Question,
        urls: Array<String>,
        answer: String
    ): IResults {
        // urls needs at least two entries, or indexing throws. Note that urls[1] is passed before
        // urls[0]. A missing session id returns IResults.e without sending a request.
        return service.postQuestion(
            OneQuestionAnswer(
                AppViewModel.get().sessionId() ?: return IResults.e("sessionId null"),
                questionInfo.id,
                answer,
                urls[1],
                urls[0],
                tableCode,
                form = null
            )
        )
    }


    suspend fun finishTable(request: FinishTableRequest) =
        service.finishTable(request)

    suspend fun upload(filePath: String, token: String): Results<String> {
        val file = File(filePath)
        // A missing or empty file returns Error(-1) before Qiniu is contacted.
        if (!file.exists() || file.length() == 0L) return Results.Error(-1, "文件不存在")
        // Called with a null key and no params; the completion and progress handlers only log.
        val info = QiniuManager.upload2(filePath,
            token = token,
            key = null,
            completionHandler = { key, info, res ->
                LogUtils.e(
                    info.toString(), res?.toString()
                )
            },
            progressHandler = { key, pre -> LogUtils.e(pre) },
            signal = { false },
            params = null
        )

        // On success the inner return leaves the function at once, with the response's "url" entry
        // or with Error when the response is null, so url is only assigned on the failure branch.
        val url: Results<String> = if (info.info.isOK) {
            return if (info.response != null)
                Results.Success(info.response["url"] as String) else Results.Error(-1, "url null")
        } else {
            Results.Failure(Throwable(R.string.network_error_retry.getString()))
        }
        return url
    }


    suspend fun getRecommend() =
        service.getXiaoYuRecommend()


    /**
     * Unlike the question calls, this one takes the session id from its caller rather than from
     * AppViewModel.
     */
    suspend fun getTeZhi(sessionId: String) =
        service.getXiaoYuReport(sessionId)


}
