/*
 * Names a table with its upload token and ordered list of questions.
 */
package com.gardatra.depressiondetection.entity

data class Table(
    val tableName: String,
    val uploadToken: String,
    val questions: List<TableQuestion>
)
