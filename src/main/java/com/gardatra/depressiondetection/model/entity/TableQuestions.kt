/*
 * Bundles a question list with an upload token string.
 */
package com.gardatra.depressiondetection.model.entity

data class TableQuestions(val qiniuToken: String, val questions: List<TableQuestion>)
