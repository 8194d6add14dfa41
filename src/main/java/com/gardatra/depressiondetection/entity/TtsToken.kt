/*
 * Holds a TTS token string together with its integer expireAt value.
 */
package com.gardatra.depressiondetection.entity

data class TtsToken(
    val token: String,
    val expireAt: Int,
)
