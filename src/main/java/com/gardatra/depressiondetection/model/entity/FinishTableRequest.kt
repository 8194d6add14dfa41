/*
 * Request payload carrying a session id and a table code.
 */
package com.gardatra.depressiondetection.model.entity

data class FinishTableRequest(
    val sessionId: String,
    val tableCode: String,
)
