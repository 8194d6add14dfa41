/*
 * Holds a text fragment with integer times; the constructor takes endTime before startTime.
 */
package com.gardatra.depressiondetection.entity

data class Word(
    val endTime: Int,
    val startTime: Int,
    val text: String,
)
