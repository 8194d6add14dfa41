/*
 * Holds one question with its options and their matching scores.
 */
package com.gardatra.depressiondetection.model.entity

data class TableQuestion(
    val id: Int,  //题号
    val title: String,  //标题
    val options: List<String>,  //选项
    val scores: List<Number>,
    val factor: String,
    val type: String,
    val choice: Int?
)
