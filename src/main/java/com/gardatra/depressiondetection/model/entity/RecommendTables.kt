/*
 * Groups a recommendation comment text with a list of TableInfo entries.
 */
package com.gardatra.depressiondetection.model.entity

data class RecommendTables(val recommendComment: String, val tables: List<TableInfo>)
