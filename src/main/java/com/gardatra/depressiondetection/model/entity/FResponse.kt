/*
 * Generic reply envelope: a numeric code, an optional message and an optional typed payload.
 */
package com.gardatra.depressiondetection.model.entity

data class FResponse<T>(
    val code: Int,
    val message: String?,
    val data: T?,
) {
    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_LOGIN_ERROR = 401
        const val NO_CODE = -1
    }
}
