/*
 * Two TableInfo lists for the home page; neither is declared nullable.
 */
package com.gardatra.depressiondetection.model.entity

data class HomePageTables(
        val aiTables: List<TableInfo>,
        val selfTables: List<TableInfo>
)
