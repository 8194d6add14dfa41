/*
 * Generic response wrapper: status code, optional message and nullable payload of type T.
 */
package com.gardatra.depressiondetection.entity

data class FResponse<T>(val code: Int, val message: String?, val data: T?) {
    companion object {
        const val NO_CODE = -1
        const val CODE_SUCCESS = 0
    }
}
