/*
 * Turns a Retrofit response into one of three outcomes: Success holding data, Error holding a
 * server code and message, or Failure holding a throwable. Each case answers data, isOk and error
 * the same way, so callers can check isOk before reading data.
 */
package com.gardatra.depressiondetection.entity

import kotlin.KotlinNullPointerException
import retrofit2.HttpException
import retrofit2.Response

sealed class Results<out T> : IResults {

    data class Success<out T>(val data: T) : Results<T>() {
        override fun data(): T = data

        override fun isOk(): Boolean = true

        override fun error(): String? = null
    }

    data class Error<out T>(val code: Int, val message: String?) : Results<T>() {
        /**
         * A null message maps to an empty string.
         */
        override fun error(): String = message ?: ""

        override fun data(): T? = null

        override fun isOk(): Boolean = false
    }

    data class Failure<out T>(val e: Throwable) : Results<T>() {
        override fun error(): String = e.toString()

        override fun data(): T? = null

        override fun isOk(): Boolean = false
    }

    companion object {
        /**
         * HTTP 200 with body code 0 gives Success; body code 3 gives Error(3, message); a 404 or
         * an empty body gives Failure.
         */
        fun <T> from(response: Response<FResponse<T>>): Results<T> {
            return if (response.isSuccessful) {
                val body = response.body()
                if (body == null) {
                    Failure(KotlinNullPointerException("Response was null but response body type was declared as non-null"))
                } else if (body.code == 0) {
                    Success(body.data as T)
                } else {
                    Error(body.code, body.message)
                }
            } else {
                Failure(HttpException(response))
            }
        }
    }
}
