/*
 * Pairs a token string with its integer expiry value, expireAt.
 */
package com.gardatra.depressiondetection.model.entity

data class QiniuToken(val token: String, val expireAt: Int)
