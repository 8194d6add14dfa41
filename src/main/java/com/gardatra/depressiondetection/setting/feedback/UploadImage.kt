/*
 * Pairs a picked image's local file path with an optional, mutable url.
 */
package com.gardatra.depressiondetection.setting.feedback

data class UploadImage(val path: String, var url: String? = null)
