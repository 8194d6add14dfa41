/*
 * Pairs a username with the SMS code used to log in.
 */
package com.gardatra.depressiondetection.entity

data class LoginRequest(
    val username: String,
    val smsCode: String
)
