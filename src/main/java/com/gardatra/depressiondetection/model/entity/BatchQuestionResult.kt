package com.gardatra.depressiondetection.model.entity

/**
 * 测试问卷答案结构
 */
data class BatchQuestionResult(
    val sessionId: String,
    val info: Map<String, String?>
)
