/*
 * Holds one question with its title, answer options, scores, factor and type.
 */
package com.gardatra.depressiondetection.entity

data class TableQuestion(
    val id: Int,
    val title: String,
    val options: List<String>,
    val scores: List<Number>,
    val factor: String,
    val type: String,
)
