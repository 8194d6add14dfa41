/*
 * Immutable record of a result string with its confidence, index, times and Word list; only
 * begin_time may be null.
 */
package com.gardatra.depressiondetection.model.entity

data class Payload(
    val begin_time: Int?,
    val confidence: Double,
    val index: Int,
    val result: String,
    val time: Int,
    val words: List<Word>
)
