/*
 * Describes one question; isEnd is the only field that cannot be null.
 */
package com.gardatra.depressiondetection.entity

data class QuestionInfo(
    val id: Int?,
    val title: String?,
    val topic: String?,
    val isEnd: Boolean,
    val qiniuToken: String?
)
