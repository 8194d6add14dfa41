/*
 * Holds one text span with its integer start and end times.
 */
package com.gardatra.depressiondetection.model.entity

data class Word(
    val endTime: Int,
    val startTime: Int,
    val text: String
)
