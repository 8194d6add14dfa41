package com.gardatra.depressiondetection.model.entity

/**
 * Body of api/batch/user/update: the batch whose personal information is complete.
 */
data class UpdateBatchStatusRequest(
    val sessionId: String
)
