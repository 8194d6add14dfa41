/*
 * Answers for one table in a session; each list may be null.
 */
package com.gardatra.depressiondetection.entity

data class TableAnswer(
    val sessionId: String,
    val tableName: String,
    val answers: List<Int>?,
    val videos: List<String>?,
    val audios: List<String>?
)
