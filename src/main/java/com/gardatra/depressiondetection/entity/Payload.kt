/*
 * Immutable result record holding text, confidence, index, times (begin_time may be null) and
 * words.
 */
package com.gardatra.depressiondetection.entity

data class Payload(
    val begin_time: Int?,
    val confidence: Double,
    val index: Int,
    val result: String,
    val time: Int,
    val words: List<Word>
)
