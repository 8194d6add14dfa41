/*
 * Feedback payload; images is a var, so it can be set after construction.
 */
package com.gardatra.depressiondetection.model.entity

data class FeedbackRequest(
        val feedbackType: String,
        val selectModule: String,
        val frequency: String?,
        val problemDesc: String,
        var images: List<String>?
)
