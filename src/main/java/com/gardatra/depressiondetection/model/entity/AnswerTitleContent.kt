package com.gardatra.depressiondetection.model.entity

/**
 * One answer shown in the CBT chat: a title line over the content.
 */
data class AnswerTitleContent(val title: String, val content: String)
