/*
 * Holds optional personal details for a session; every field except sessionId may be null.
 */
package com.gardatra.depressiondetection.entity

data class UploadInfoRequest(
    val identifier: String?,
    val name: String?,
    val age: Int?,
    val education: String?,
    val maritalStatus: String?,
    val gender: String?,
    val sessionId: String,
)
