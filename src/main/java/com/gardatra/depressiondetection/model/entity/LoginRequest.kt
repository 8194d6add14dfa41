/*
 * Login payload pairing a username with an SMS verification code.
 */
package com.gardatra.depressiondetection.model.entity

data class LoginRequest(
    val username:String,
    val smsCode:String
)
