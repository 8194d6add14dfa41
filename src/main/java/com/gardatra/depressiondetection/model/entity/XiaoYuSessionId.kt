/*
 * Pairs a session id with its integer status code, the same two fields XiaoYuRecord carries.
 */
package com.gardatra.depressiondetection.model.entity

data class XiaoYuSessionId(
    val sessionId: String,
    val status: Int,
)
