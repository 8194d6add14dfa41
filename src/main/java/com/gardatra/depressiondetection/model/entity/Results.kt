/*
 * Wraps the outcome of a Retrofit call that carries an FResponse in one of three cases: Success
 * with the data, Error with a server code and message, or Failure with a thrown cause. from maps
 * an HTTP-successful response by its body code, where 0 means success. Code 401 also schedules a
 * login dialog on the top activity before it returns an Error. A non-2xx response becomes a
 * Failure. onSuccess and onNotSuccess let callers branch in a chain, each giving back the same
 * result.
 */
package com.gardatra.depressiondetection.model.entity

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.ActivityUtils
import com.gardatra.depressiondetection.R
import com.gardatra.depressiondetection.extentions.getString
import com.gardatra.depressiondetection.login.LoginActivity
import com.gardatra.depressiondetection.widget.OneActionDialog

import kotlin.KotlinNullPointerException

import retrofit2.HttpException
import retrofit2.Response

/**
 * 处理返回的结果
 */
sealed class Results<out T> : IResults {
    /**
     * The only case whose data() returns a payload and whose error() is null.
     */
    data class Success<T>(val data: T) : Results<T>() {
        override fun isOk() = true
        override fun data() = data
        override fun error(): String? = null
    }
    /**
     * error() gives the server message, which from leaves null for code 401.
     */
    data class Error<T>(val code: Int, val message: String?) : Results<T>() {
        override fun isOk() = false
        override fun data(): T? = null
        override fun error(): String? = message
    }

    /**
     * error() gives the throwable's message, which may itself be null.
     */
    data class Failure<T>(val e: Throwable) : Results<T>() {
        override fun isOk() = false
        override fun data(): T? = null
        override fun error(): String? = e.message
    }

    companion object {
        fun <T> from(response: Response<FResponse<T>>): Results<T> {
            // isSuccessful covers HTTP 2xx; a 2xx with no body becomes a Failure rather than a
            // Success with null data.
            if (response.isSuccessful) {
                val body = response.body()
                    ?: return Failure(KotlinNullPointerException("Response was null but response body type was declared as non-null"))
                return when (body.code) {
                    // The cast to T is unchecked under erasure, so a null data field passes
                    // through as the Success payload.
                    0 -> Success(body.data as T)
                    // The dialog shows only if a top activity exists, and launchWhenResumed holds
                    // it until that activity is resumed.
                    401 -> {
                        //提示需要先登录
                        ActivityUtils.getTopActivity()?.let { activity ->
                            (activity as AppCompatActivity).lifecycleScope.launchWhenResumed {
                                OneActionDialog(getString(R.string.login_error_message), null, {
                                    // Confirming the dialog launches LoginActivity from that same
                                    // activity.
                                    LoginActivity.launch(activity, true)
                                }, false).show(activity.supportFragmentManager, null)
                            }
                        }
                        // Returned at once, whether or not the dialog has shown, with the code but
                        // no message.
                        Error(body.code, null)
                    }
                    else -> Error(body.code, body.message)
                }

            }
            // The whole response is kept inside the HttpException.
            return Failure(HttpException(response))
        }
    }
}

/** Runs block with the data of a Success; gives this result back either way. */
inline fun <T> Results<T>.onSuccess(block: (T) -> Unit): Results<T> {
    // Returning this lets calls chain, e.g. result.onSuccess { }.onNotSuccess { }, with exactly
    // one of the two blocks running.
    if (this is Results.Success) block(data)
    return this
}

/** Runs block with this result when it is not a Success; gives it back either way. */
inline fun <T> Results<T>.onNotSuccess(block: (Results<T>) -> Unit): Results<T> {
    // Error and Failure both reach block, which can tell them apart by type.
    if (this !is Results.Success) block(this)
    return this
}
