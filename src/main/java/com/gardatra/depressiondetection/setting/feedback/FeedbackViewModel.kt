/*
 * Sends a feedback email whose attached images are first uploaded to Qiniu. email calls
 * uploadImages, which fetches an upload token from the API and uploads every UploadImage that has
 * no url yet, writing the returned url back into that same object. Only after that succeeds does
 * email copy the urls into the request and post it. Because urls are kept on the objects, a retry
 * after a partial failure only uploads the images still missing one. resizeImage wraps Luban
 * compression in a suspend call.
 */
package com.gardatra.depressiondetection.setting.feedback

import android.app.Application
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.forjrking.lubankt.Luban
import com.gardatra.depressiondetection.DepressionApplication
import com.gardatra.depressiondetection.http.ApiService
import com.gardatra.depressiondetection.http.HttpModule
import com.gardatra.depressiondetection.http.qiniu.QiniuManager
import com.gardatra.depressiondetection.model.entity.FeedbackRequest
import com.gardatra.depressiondetection.model.entity.IResults
import com.gardatra.depressiondetection.model.entity.QiniuToken
import com.gardatra.depressiondetection.model.entity.Results
import java.lang.ref.WeakReference
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class FeedbackViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One Retrofit service, shared by the token request and the feedback post.
     */
    val service: ApiService =
        HttpModule.retrofit.create(ApiService::class.java)

    suspend fun email(
        activityWeakReference: WeakReference<FragmentActivity>?,
        images: MutableList<UploadImage>?,
        request: FeedbackRequest
    ): IResults {
        val result = uploadImages(activityWeakReference, images)
        if (result.isOk())
            // Set only after a successful upload. For example, [a(url="u1"), b(url=null)] becomes
            // ["u1", "u2"] once b is uploaded. A null images list leaves request.images unchanged.
            request.images =
                images?.map {
                    it.url ?: ""
                }
        else
            return result

        // Reached only when every pending image has uploaded, or when there were no images.
        return service.emailFeedback(request)
    }

    suspend fun uploadImages(
        activityWeakReference: WeakReference<FragmentActivity>?,
        images: MutableList<UploadImage>?
    ): IResults {
        // A null list succeeds without fetching a token; an empty list still requests one.
        if (images == null) return IResults.s()
        val result = service.getQiniuToken("yunyu/feedback")
        // Any other result, such as an API error, goes back unchanged and email returns it as its
        // own result.
        if (result !is Results.Success<QiniuToken>) return result

        // The !! throws if a success result carries null data.
        val token = result.data!!.token
        images.forEach { uploadImage ->
            // Only images without a url still need to be uploaded
            if (uploadImage.url == null) {
                LogUtils.e(uploadImage.path)
                val response =
                    QiniuManager.upload2(uploadImage.path, null, token, null, null, null, null)
                if (response.info.isOK) {
                    // The url is taken from the "url" field of the upload response JSON and stored
                    // on the object that email later maps.
                    uploadImage.url = response.info.response.getString("url")
                    LogUtils.e(response.info.toString(), response.info.response)
                } else {
                    // The first failure stops the loop; images uploaded earlier keep their urls.
                    return IResults.e("上传失败")
                }
            }
        }
        return IResults.s()
    }

    // Compresses the image and resumes with the path of the compressed file
    private suspend fun resizeImage(
        activityWeakReference: WeakReference<FragmentActivity>,
        uri: String
    ): String {
        // Suspends until Luban's observer calls back with either the file path or an error.
        return suspendCancellableCoroutine { c ->
            activityWeakReference.get()?.let {
                // Output goes to the app's external pictures directory; the !! throws if that
                // directory is unavailable.
                Luban.with(it).load(Uri.parse(uri)).setOutPutDir(
                    DepressionApplication.getApplication()
                        .getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.absolutePath
                )
                    .ignoreBy(10000)
                    .quality(60)
                    .compressObserver {
                        setOnSuccess {
                            c.resume(it.absolutePath, null)
                        }
                        setOnStart { }
                        setOnCompletion { }
                        // Resuming with the exception makes the awaiting caller see it thrown.
                        setOnError { e: Throwable, uri: Uri? ->
                            c.resumeWithException(e)
                        }
                    }.launch()
            }
        }
    }

}
