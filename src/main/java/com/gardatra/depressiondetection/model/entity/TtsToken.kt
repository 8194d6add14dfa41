/*
 * Holds a speech token string with its expiry value.
 */
package com.gardatra.depressiondetection.model.entity

data class TtsToken(val token: String, val expireAt: Int)
