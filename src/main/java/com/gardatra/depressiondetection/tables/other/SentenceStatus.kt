package com.gardatra.depressiondetection.tables.other

/**
 * State of the sentence being transcribed: IDLE until the recogniser completes or fails.
 */
enum class SentenceStatus {
    IDLE,
    SUCCESS,
    ERROR
}
