/*
 * Carries one answered question tied to a session; every field is required.
 */
package com.gardatra.depressiondetection.entity

data class SubmitQuestionRequest(
    val sessionId: String,
    val id: Int,
    val question: String,
    val topic: String,
    val answer: String
)
